/*
 * Abstract binding that exposes one CheckBox and keeps a SurveyIncluded in the protected survey
 * field. The concrete subclass supplies the CheckBox and implements setSurvey.
 */
package app.databinding3;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

import com.melnotix.model.survey.SurveyIncluded;

public abstract class SurveyCheckBoxBinding extends ViewDataBinding {

    public final CheckBox checkBox;

    protected SurveyIncluded survey;

    protected SurveyCheckBoxBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    public abstract void setSurvey(SurveyIncluded survey);
}
