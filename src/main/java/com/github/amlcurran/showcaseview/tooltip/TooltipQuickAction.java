/*
 * Shows a tooltip popup with a title, a message and a button that closes it, placed beside an
 * anchor view with an arrow pointing at the anchor. The constructor inflates the layout through
 * setRootViewId and reads gap sizes from integer resources. show(View, boolean) picks the vertical
 * gap, then show(View) measures the content, places the window against the screen size and calls
 * showArrow to aim the up or down arrow. The gap and isActionBarIcon fields persist between calls,
 * so calling show(View) alone reuses whatever the last show(View, boolean) set, which starts as
 * zero and false.
 */
package com.github.amlcurran.showcaseview.tooltip;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.R;

public class TooltipQuickAction extends PopupWindows {

    public static final int VERTICAL = 1;

    private View mRootView;
    private ImageView mArrowUp;
    private ImageView mArrowDown;

    private LayoutInflater mInflater;
    private boolean mDidAction;

    /**
     * Cached after the first show, so later calls keep the first measured width even if the
     * content changes size.
     */
    private int rootWidth = 0;
    private int gap = 0;
    private int iconGap = 0;
    private int actionBarIconGap = 0;
    private double arrowUpLeftMargin;
    private boolean isActionBarIcon;

    public TooltipQuickAction(Context context, int orientation, String title, String message) {
        super(context);

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setRootViewId(R.layout.popup_tooltip, title, message);

        iconGap = context.getResources().getInteger(R.integer.tooltip_gap);
        actionBarIconGap = context.getResources().getInteger(R.integer.tooltip_action_bar_gap);
        // The integer resource is divided by 10.0 so it can carry one decimal place, for example
        // 15 becomes 1.5.
        arrowUpLeftMargin = context.getResources().getInteger(R.integer.arrowup_left_gap) / 10.0;
    }

    public void setRootViewId(int id, String title, String message) {
        // Inflated with no parent, so the layout params are set explicitly below.
        mRootView = (ViewGroup) mInflater.inflate(id, null);

        mArrowDown = (ImageView) mRootView.findViewById(R.id.arrowDown);
        mArrowUp = (ImageView) mRootView.findViewById(R.id.arrowUp);

        TextView mTxtSubmit = (TextView) mRootView.findViewById(R.id.txtSubmit);
        TextView mTextTitle = (TextView) mRootView.findViewById(R.id.txtTitle);
        TextView mTextMessage = (TextView) mRootView.findViewById(R.id.txtMessage);

        mTextTitle.setText(title);
        mTextMessage.setText(message);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mRootView.setLayoutParams(params);
        setContentView(mRootView);

        mTxtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Action-bar anchors get their own vertical gap, and the flag also changes the leftward shift
     * used when the popup would overflow the right edge.
     */
    public void show(View anchor, boolean isActionBarIcon) {
        if (isActionBarIcon) {
            gap = actionBarIconGap;
        } else {
            gap = iconGap;
        }
        this.isActionBarIcon = isActionBarIcon;
        show(anchor);
    }

    public void show(View anchor) {
        preShow();

        mDidAction = false;

        int xPos;
        int yPos;
        int arrowPos;

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        mRootView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootHeight = mRootView.getMeasuredHeight();

        if (rootWidth == 0) {
            rootWidth = mRootView.getMeasuredWidth();
        }
        Display display = mWindowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        int width = point.x;
        int height = point.y;

        //automatically get X coord of popup (top left)
        if (anchorRect.left + rootWidth > width) {
            // The popup is shifted left so its right part extends past the anchor's left edge by
            // 1.5 or 1.2 anchor widths; with screen width 1080, anchor left 1000, anchor width 80
            // and rootWidth 400 on the action bar, xPos = 1000 - 400 + 120 = 720 and arrowPos =
            // 1040 - 720 = 320.
            if (isActionBarIcon) {
                xPos = anchorRect.left - rootWidth + (int) (1.5 * anchor.getWidth());
            } else {
                xPos = anchorRect.left - rootWidth + (int) (1.2 * anchor.getWidth());
            }

            // Clamps to the left screen edge when the anchor is wider than the space the shift
            // assumes.
            if (xPos < 0) {
                xPos = 0;
            }

            arrowPos = anchorRect.centerX() - xPos;

        } else {
            // A wider anchor gets the popup centred on it; otherwise the left edges line up, e.g.
            // anchor left 100 and width 60 give xPos 100 and arrowPos 30.
            if (anchor.getWidth() > rootWidth) {
                xPos = anchorRect.centerX() - (rootWidth / 2);
            } else {
                xPos = anchorRect.left;
            }

            arrowPos = anchorRect.centerX() - xPos;
        }

        int dyTop = anchorRect.top;
        int dyBottom = height - anchorRect.bottom;

        // The popup goes on the side with more room, and a tie places it below.
        boolean onTop = dyTop > dyBottom;

        if (onTop) {
            if (rootHeight > dyTop) {
                // Without room above, the popup is pinned near the screen top at twice the gap and
                // can overlap the anchor.
                yPos = gap * 2;
            } else {
                yPos = anchorRect.top - rootHeight;
            }
        } else {
            yPos = anchorRect.bottom + gap;

            // If the popup would start within one arrow width of the top, it is pushed down by two
            // arrow widths.
            if (yPos <= mArrowUp.getMeasuredWidth()) {
                yPos += mArrowUp.getMeasuredWidth() * 2;
            }
        }

        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

        // A popup above the anchor points down at it, one below points up.
        showArrow(((onTop) ? R.id.arrowDown : R.id.arrowUp), arrowPos);
    }


    private void showArrow(int whichArrow, int requestedX) {
        final View showArrow;
        final View hideArrow;
        showArrow = (whichArrow == R.id.arrowUp) ? mArrowUp : mArrowDown;
        hideArrow = (whichArrow == R.id.arrowUp) ? mArrowDown : mArrowUp;

        // Both arrows are positioned using the up arrow's measured width.
        final int arrowWidth = mArrowUp.getMeasuredWidth();

        showArrow.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams)showArrow.getLayoutParams();

        // A non-positive position, where the anchor centre is at or left of the popup's left edge,
        // falls back to a margin of half the arrow width; otherwise the arrow is centred on
        // requestedX, e.g. 30 with a 20px arrow gives margin 20.
        if (requestedX > 0) {
            param.leftMargin = requestedX - arrowWidth / 2;
        } else {
            param.leftMargin = arrowWidth / 2;
        }

        // INVISIBLE keeps the hidden arrow's space in the layout, so the content does not shift.
        hideArrow.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
