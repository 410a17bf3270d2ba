/*
 * Carries a ScoreItem as mPanel for a layout binding; being abstract, it leaves view updates to a
 * subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ScoreItem;

public abstract class PanelBinding2 extends ViewDataBinding {
    public ScoreItem mPanel;

    public PanelBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
