/*
 * Binds an ArticleItem to a list row that shows an image, a title and a clickable container. Only
 * whole-object changes are tracked: bit 0x1 marks a new or wholly changed item and 0x2 a full
 * invalidation, and either makes executeBindings recompute the image URL, title and listener.
 * Clicking the row opens the article's URL in a web screen, or the base URL followed by a slash
 * when the article has no URL.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import app.comment.net.HttpCacheRequest;

import app.coupon.vm.ArticleItem;
import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.comment.activity.WebActivity;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ArticleItemBinding extends RectImageBinding {

    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleView;
    public app.ui.binding.ArticleItemBinding.ArticleClickListener clickListener;
    public ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: the container at 0, the image at 1 (handed to the parent type) and the
        // title at 2; there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private ArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One observable slot; bindings[1] becomes the inherited image view.
        super(bindingComponent, root, 1
            , (com.talmedor.comment.view.RectImageView) bindings[1]
            );
        this.image.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass rebinds image, title and
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The item arrives under BR.item and is stored in the inherited imageModel field; other
        // ids return false.
        if (BR.item == variableId) {
            setArticle((ArticleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setArticle(ArticleItem Article) {
        // Observes the new item in slot 0, so whole-object notifications reach onChangeArticle.
        updateRegistration(0, Article);
        this.imageModel = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticle(fieldId);
        }
        return false;
    }
    public final boolean onChangeArticle(int fieldId) {
        // Only whole-object notifications trigger a rebind; specific property ids return false, so
        // changing a single article field does not refresh the row.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleItem article = null;
        java.lang.String articleArticleTitle = null;
        app.ui.binding.ArticleItemBinding.ArticleClickListener articleClickListener = null;
        com.talmedor.bean.Article articleArticle = null;
        java.lang.String articleArticleImage = null;

        article = this.imageModel;

        // With a null item, the image URL, title and listener stay null, and those nulls are bound
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (article != null) {
                    articleClickListener = this.clickListener;
                    if (articleClickListener == null) {
                        articleClickListener = new ArticleClickListener();
                        this.clickListener = articleClickListener;
                    }
                    // The listener instance is kept across passes; only its target item is
                    // replaced.
                    articleClickListener.value = article;
                    articleArticle = article.getArticle();
                }

                // A null article inside the item leaves image and title null while the listener is
                // still attached.
                if (articleArticle != null) {
                    articleArticleImage = articleArticle.getImage();
                    articleArticleTitle = articleArticle.getTitle();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            app.dialog.ViewUtils.loadImage(this.image, articleArticleImage);
            ViewUtils.setDebouncedClickListener(this.container, articleClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, articleArticleTitle);
        }
    }
    // Listener Stub Implementations
    public  static class ArticleClickListener  implements android.view.View.OnClickListener  {
        public ArticleItem value;
        @Override
        public void onClick(android.view.View arg0) {
            ArticleItem item = value;
            WebActivity.Companion companion = WebActivity.Companion;
            // A null activity on the item throws instead of opening the page.
            BaseActivity activity = item.activity;
            if (activity == null) {
                throw new NullPointerException();
            }
            String url = item.getArticle().getUrl();
            // A null URL falls back to the base URL plus "/", and true is passed as the third
            // argument of the web screen's start call.
            companion.start(activity, url == null ? HttpCacheRequest.getBaseUrl() + "/" : url, true);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1;
}
