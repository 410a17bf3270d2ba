/*
 * Abstract data-binding base that keeps a ClassFeedBackPresenter model and the AdvancedWebView
 * passed in by its subclass; setModel is left for subclasses to implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.clock.tasks.ClassFeedBackPresenter;
import com.talmedor.comment.view.AdvancedWebView;

public abstract class WebViewBinding extends ViewDataBinding {
    public ClassFeedBackPresenter model;
    public final AdvancedWebView webView;

    public WebViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final AdvancedWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public abstract void setModel(final ClassFeedBackPresenter model);
}
