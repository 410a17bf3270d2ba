/*
 * Abstract data-binding base that carries a list of AdapterItem chapters. A concrete binding must
 * supply setChapters, the setter declared for that list.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.page.list.ItemAdapter.AdapterItem;

import java.util.ArrayList;

public abstract class ChapterListBinding extends ViewDataBinding {
    public ArrayList<AdapterItem> chapters;

    public ChapterListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setChapters(ArrayList<AdapterItem> chapters);
}
