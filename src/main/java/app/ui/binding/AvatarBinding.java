/*
 * Abstract data-binding base that keeps the avatar ImageView passed to its constructor and
 * declares a ShareFilePresenter field, which subclasses bind by implementing setAvatarInfo.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.clock.tasks.ShareFilePresenter;

public abstract class AvatarBinding extends ViewDataBinding {
    public ShareFilePresenter avatarInfo;
    public final ImageView avatarImage;

    public AvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
    }

    public abstract void setAvatarInfo(ShareFilePresenter avatarInfo);

}
