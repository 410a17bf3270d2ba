/*
 * Holds the views of a layout with a text input, back, share and play icons, a grid, a list, a
 * header, an overlay, two texts, a video player and a web view, plus the ToClock bound to them.
 * The constructor only stores views it is given. A concrete subclass must implement setClock to
 * update those views from the model.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.GridLinearLayout;
import com.talmedor.view.MyListView;
import com.talmedor.view.video.SuperPlayer;
import com.talmedor.vm.clock.ToClock;

public abstract class ClockBinding extends ViewDataBinding {
    public final EditText inputText;

    public final ImageView backIcon;

    public final ImageView shareIcon;

    public final ImageView playIcon;

    public final GridLinearLayout gridList;

    public final MyListView listView;

    public final LinearLayout headerLayout;

    public final RelativeLayout overlayLayout;

    public final TextView titleText;

    public final TextView descText;

    public final SuperPlayer player;

    public final WebView webView;

    /**
     * Nothing in this class assigns it, so it stays null until set from outside.
     */
    public ToClock mClock;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its observable-field tracking by it;
     * each view is stored as passed.
     */
    public ClockBinding(Object bindingComponent, View root, int localFieldCount, EditText inputText, ImageView backIcon, ImageView shareIcon, ImageView playIcon, GridLinearLayout gridList, MyListView listView, LinearLayout headerLayout, RelativeLayout overlayLayout, TextView titleText, TextView descText, SuperPlayer player, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.inputText = inputText;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.playIcon = playIcon;
        this.gridList = gridList;
        this.listView = listView;
        this.headerLayout = headerLayout;
        this.overlayLayout = overlayLayout;
        this.titleText = titleText;
        this.descText = descText;
        this.player = player;
        this.webView = webView;
    }

    public abstract void setClock(ToClock clock);
}
