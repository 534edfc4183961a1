/*
 * Holds typed references to the views of the survey layout and inflates that layout through the
 * data-binding library. A concrete subclass receives the inflated views and passes them to the
 * constructor, which stores each one once in a final public field so callers reach a view directly
 * instead of looking it up by id. The survey visibility value sits in a protected field and is
 * written through the abstract setter that a subclass must implement.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;

public abstract class AdSurveyBinding extends ViewDataBinding {

    protected AdSurveyBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout container
            , androidx.cardview.widget.CardView btnSurvey
            , android.widget.ProgressBar loaderSurvey
            , android.widget.RatingBar ratingResponse
            , android.widget.TextView txtClose
            , android.widget.TextView txtQuestion
            , android.widget.TextView txtSubmit
    ) {
        // Java requires the base constructor to run before any field is assigned, so the view
        // fields are filled only after the binding itself exists.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.btnSurvey = btnSurvey;
        this.loaderSurvey = loaderSurvey;
        this.ratingResponse = ratingResponse;
        this.txtClose = txtClose;
        this.txtQuestion = txtQuestion;
        this.txtSubmit = txtSubmit;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.cardview.widget.CardView btnSurvey;

    public final android.widget.ProgressBar loaderSurvey;

    public final android.widget.RatingBar ratingResponse;

    public final android.widget.TextView txtClose;

    public final android.widget.TextView txtQuestion;

    public final android.widget.TextView txtSubmit;

    /**
     * Boxed, so it stays null until a value is passed to the setter declared below.
     */
    protected Boolean surveyVisible;

    public abstract void setSurveyVisible(Boolean surveyVisible);

    public static AdSurveyBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Passes the library's default binding component to the four-argument overload, so both
        // paths inflate the same layout the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdSurveyBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the survey item layout resource and returns its binding; attachToRoot decides
        // whether the new view is added to root, as with a plain LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_ad_survey
                , root, attachToRoot, component);
    }
}
