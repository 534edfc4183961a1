/*
 * Abstract binding that holds six views handed in by a subclass constructor: a divider, three
 * buttons, a RecyclerView and a TextView; it declares no variables and no inflate methods.
 */
package app.databinding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonsRecyclerBinding extends ViewDataBinding {

    public final View divider;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final RecyclerView itemList;

    public final TextView emptyText;


    protected ButtonsRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, Button buttonOne, Button buttonTwo, Button buttonThree, RecyclerView rvItemList, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = divider;
        // buttonOne, buttonTwo and buttonThree become firstButton, secondButton and thirdButton,
        // and rvItemList and tvEmpty become itemList and emptyText.
        this.firstButton = buttonOne;
        this.secondButton = buttonTwo;
        this.thirdButton = buttonThree;
        this.itemList = rvItemList;
        this.emptyText = tvEmpty;
    }


}
