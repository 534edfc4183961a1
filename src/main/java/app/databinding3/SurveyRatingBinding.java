/*
 * Holds the views of a survey rating block: the ConstraintLayout container, a SurveyView, title
 * and description texts, and a divider. The constructor stores each view as given and adds no
 * binding logic. SurveyRatingLayoutBinding supplies the views from its mapped layout.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.dash.ui.list.survey.SurveyView;

public abstract class SurveyRatingBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout ratingLayout;
    public final SurveyView surveyView;
    public final TextView ratingTitleText;
    public final TextView ratingDescText;
    public final View dividerLine;

    protected SurveyRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout ratingLayout, SurveyView surveyView, TextView ratingTitleText
        , TextView ratingDescText, View dividerLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingLayout = ratingLayout;
        this.surveyView = surveyView;
        this.ratingTitleText = ratingTitleText;
        this.ratingDescText = ratingDescText;
        this.dividerLine = dividerLine;
    }
}
