/*
 * Holds the views of a guide screen, bound to a GuideMap model: a map view, a pager with its
 * circle indicator, a container, and a radio group with three radio buttons. Views arrive already
 * resolved through the constructor and are kept in final fields. mGuideMap is only declared here,
 * and the abstract setGuideMap is where a subclass supplies the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.MapView;
import com.talmedor.comment.view.CircleFlowIndicator;
import com.talmedor.vm.GuideMap;

public abstract class GuideMapBinding extends ViewDataBinding {
    public final CircleFlowIndicator indicator;
    public final LinearLayout container;
    public final MapView mapView;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final RadioButton radioThird;
    public final RadioGroup radioGroup;
    public final ViewPager pager;
    public GuideMap mGuideMap;

    /**
     * The three RadioButtons are passed separately from their RadioGroup, so each button is
     * reachable directly instead of by searching the group.
     */
    public GuideMapBinding(Object bindingComponent, View root, int localFieldCount,
                                  CircleFlowIndicator indicator,
                                  LinearLayout container,
                                  MapView mapView,
                                  RadioButton radioFirst,
                                  RadioButton radioSecond,
                                  RadioButton radioThird,
                                  RadioGroup radioGroup,
                                  ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.indicator = indicator;
        this.container = container;
        this.mapView = mapView;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.pager = pager;
    }

    public abstract void setGuideMap(GuideMap guideMap);
}
