/*
 * Abstract data-binding base holding the WebView handed in by the subclass and an OptionItem
 * variable whose setter each subclass must supply.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.homework.item.OptionItem;

public abstract class BaseWebBinding extends ViewDataBinding {
  public BaseWebBinding(Object bindingComponent, View root, int localFieldCount, WebView wvQnHtmlTextView) {
    super(bindingComponent, root, localFieldCount);
    this.webView = wvQnHtmlTextView;
  }
  public final WebView webView;
  public abstract void setData(OptionItem data);
  public OptionItem data;
}
