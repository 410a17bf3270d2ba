/*
 * Abstract data-binding base that keeps the MapView from its layout and declares an AllSchool
 * field, which subclasses bind by implementing setSchool.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.talmedor.vm.AllSchool;

public abstract class SchoolMapBinding extends ViewDataBinding {
    public AllSchool school;
    public final MapView mapView;

    public SchoolMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MapView mapView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapView = mapView;
    }

    public abstract void setSchool(AllSchool school);

}
