/*
 * Holds the views of a drawer screen with a search field, an action bar and a fragment container,
 * for subclasses that have already located them. The constructor only forwards component, root and
 * localFieldCount to ViewDataBinding and stores each argument unchanged. There is no inflate
 * method and there are no variables. The action bar and the navigation drawer arrive as nested
 * bindings, so their own views are reached through them.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

public abstract class DropdownGroupedBinding extends ViewDataBinding {

	@NonNull
	public final ActionBarBinding actionBar;
	@NonNull
	public final Barrier contentBarrier;
	@NonNull
	public final ConstraintLayout contentLayout;
	@NonNull
	public final DrawerLayout drawerLayout;
	@NonNull
	public final AppCompatEditText searchInput;
	@NonNull
	public final NavigationDrawerBinding navDrawerContent;
	/**
	 * One annotation covers all three image views declared on this line.
	 */
	@NonNull
	public final AppCompatImageView menuIcon, filterIcon, closeIcon;
	@NonNull
	public final FragmentContainerView fragmentContainer;
	@NonNull
	public final View divider;

	/**
	 * The image views follow searchInput as menuIcon, filterIcon, closeIcon; passing them in
	 * another order swaps the fields.
	 */
	protected DropdownGroupedBinding(Object component, View rootView, int localFieldCount,
	                                 ActionBarBinding actionBar, Barrier contentBarrier,
	                                 ConstraintLayout contentLayout, DrawerLayout drawerLayout,
	                                 AppCompatEditText searchInput, AppCompatImageView menuIcon,
	                                 AppCompatImageView filterIcon, AppCompatImageView closeIcon,
	                                 NavigationDrawerBinding navDrawerContent, FragmentContainerView fragmentContainer,
	                                 View divider) {
		super(component, rootView, localFieldCount);
		this.actionBar = actionBar;
		this.contentBarrier = contentBarrier;
		this.contentLayout = contentLayout;
		this.drawerLayout = drawerLayout;
		this.searchInput = searchInput;
		this.menuIcon = menuIcon;
		this.filterIcon = filterIcon;
		this.closeIcon = closeIcon;
		this.navDrawerContent = navDrawerContent;
		this.fragmentContainer = fragmentContainer;
		this.divider = divider;
	}
}
