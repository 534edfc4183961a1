/*
 * Callback for range selections and changes as two int bounds; it also supplies an item count.
 */
package app.listeners;

public interface RangeListener {

    void onRangeSelected(int startValue, int endValue);

    void onRangeChanged(int leftValue, int rightValue);

    int getItemCount2();
}
