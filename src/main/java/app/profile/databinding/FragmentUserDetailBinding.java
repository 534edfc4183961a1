/*
 * Declares the view references for the user-detail layout and inflates that layout as this binding
 * type. inflate() passes DataBindingUtil's default component to inflateInternal(). That call
 * inflates R.layout.fragment_user_detail through the base class and casts the result. A subclass
 * supplies the views through the constructor and implements setFragment().
 */
package app.profile.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.melnotix.my.R;
import com.melnotix.profile.view.fragment.UserDetailFragment;

public abstract class FragmentUserDetailBinding extends ViewDataBinding {
    public final CardView cvDetailsContainer;
    public final Guideline guidelineStart;
    public final AppCompatImageView ivCall;
    public final AppCompatImageView ivDOB;
    public final AppCompatImageView ivEmail;
    public final AppCompatImageView ivGender;
    public final AppCompatImageView ivLocation;
    public final ImageView ivProfile;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView tvCallLabel;
    public final TextView tvDate;
    public final TextView tvEmail;
    public final TextView tvLocation;
    public final TextView tvGender;
    public final TextView tvCallNumber;
    public final TextView tvPhone;
    public final View vOverallMargin;
    public final View vTopBanner;
    /**
     * Set through setFragment() in a subclass, which reads it when a click arrives; it is null
     * until then.
     */
    protected UserDetailFragment fragment;

    /**
     * Each argument is stored unchanged. Subclasses must pass the views in exactly this order:
     * several share a type, so a swap would still compile but point fields at the wrong views.
     */
    protected FragmentUserDetailBinding(Object bindingComponent, View view, int localFieldCount, CardView cvDetailsContainer, Guideline guidelineStart, AppCompatImageView ivCall, AppCompatImageView ivDOB, AppCompatImageView ivEmail, AppCompatImageView ivGender, AppCompatImageView ivLocation, ImageView ivProfile, Toolbar toolbar, TextView toolbarTitle, TextView tvCallLabel, TextView tvDate, TextView tvEmail, TextView tvLocation, TextView tvGender, TextView tvCallNumber, TextView tvPhone, View vOverallMargin, View vTopBanner) {
        super(bindingComponent, view, localFieldCount);
        this.cvDetailsContainer = cvDetailsContainer;
        this.guidelineStart = guidelineStart;
        this.ivCall = ivCall;
        this.ivDOB = ivDOB;
        this.ivEmail = ivEmail;
        this.ivGender = ivGender;
        this.ivLocation = ivLocation;
        this.ivProfile = ivProfile;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvCallLabel = tvCallLabel;
        this.tvDate = tvDate;
        this.tvEmail = tvEmail;
        this.tvLocation = tvLocation;
        this.tvGender = tvGender;
        this.tvCallNumber = tvCallNumber;
        this.tvPhone = tvPhone;
        this.vOverallMargin = vOverallMargin;
        this.vTopBanner = vTopBanner;
    }

    /**
     * UserDetailBinding stores the fragment in the field above, marks a dirty bit and requests a
     * rebind.
     */
    public abstract void setFragment(UserDetailFragment fragment);

    public static FragmentUserDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default binding component comes from DataBindingUtil.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUserDetailBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the binding built for this layout extends
        // FragmentUserDetailBinding; otherwise it throws ClassCastException. parent and
        // attachToParent act as they do in LayoutInflater.inflate.
        return (FragmentUserDetailBinding)inflateInternal(inflater, R.layout.fragment_user_detail, parent, attachToParent, bindingComponent);
    }
}
