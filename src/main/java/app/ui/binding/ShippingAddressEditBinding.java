/*
 * Binds the shipping-address edit screen to an AddressEditViewModel held in the inherited card
 * field. executeBindings copies the recipient, phone, detailed address and area name from the view
 * model's ShippingAddress into the views, and three InverseBindingListeners write user edits back.
 * A dirty-flag word collects changes from setCard, onFieldDirty and invalidateAll; executeBindings
 * takes and clears it, then updates only the views each bit covers. The area row and the save
 * button get listener objects that are created once and reused. The picker listener loads or shows
 * the area choices, and the save listener checks the form and sends the save request.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.R;
import com.talmedor.bean.ShippingAddress;
import com.talmedor.comment.bean.User;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import app.share.databinding.CommonTitleBinding;
import app.net.request.RequestBuilder;
import app.comment.net.HttpCacheRequest;
import app.coupon.choose.ActivityFinishAction;
import app.coupon.choose.AddressEditViewModel;
import app.coupon.choose.AreaListMapper;
import app.flow.ArrayListRelay;
import app.flow.StringActionCallback;
import app.session.UserSession;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class ShippingAddressEditBinding extends AbstractCardBinding {

  /**
   * Eight binding slots. Slot 0 is the root layout, and the static block registers slot 7 as the
   * included title layout inside it.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
  /**
   * Null, so mapBindings gets no id-to-slot table and fills the slots only from the layout's
   * binding tags.
   */
  public static final SparseIntArray VIEWS_WITH_IDS = null;
  public InverseBindingListener recipientWatcher;

  static {
    INCLUDES.setIncludes(0, new String[]{"common_title"}, new int[]{7}, new int[]{R.layout.common_title});
  }
  public InverseBindingListener addressWatcher;
  public InverseBindingListener phoneWatcher;
  /**
   * Bit 1 marks a replaced card or an all-properties change, bit 2 a provinceCityArea change, and
   * bit 4 a full rebind. Every read and write of it is inside synchronized(this).
   */
  public long dirtyFlags;
  public final EditText addressInput;
  public final RelativeLayout areaLayout;
  public final TextView areaText;
  public final CommonTitleBinding includedTitle;
  public final EditText phoneInput;
  public final EditText recipientInput;
  public final Button saveButton;
  /**
   * Created on the first bind and reused after that. Each rebind only repoints its viewModel
   * field, so the view keeps the same listener instance.
   */
  public ShippingAddressEditBinding.SaveClickListener saveListener;
  public ShippingAddressEditBinding.PickerClickListener pickerListener;
  public final LinearLayout rootLayout;

  public ShippingAddressEditBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root view and returns the eight slot objects, which the private
    // constructor casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
  }

  private ShippingAddressEditBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
    // One local observable field, slot 0, which setCard registers for the card.
    super(bindingComponent, root, 1);
    // two-way binding: copy the edited text back into the view model's address
    this.recipientWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ShippingAddressEditBinding.this.recipientInput);
        // Reads the card when the change happens, so an edit made before a card is set, or while
        // the card has no address, is dropped.
        AddressEditViewModel vm = ShippingAddressEditBinding.this.card;
        boolean noVm = vm == null;
        if (!noVm) {
          ShippingAddress address = vm.getAddress();
          boolean noAddress = address == null;
          if (!noAddress) {
            address.setRecipient(text);
          }
        }
      }
    };

    // Same write-back path as the recipient watcher, but it fills the address's phone.
    this.phoneWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ShippingAddressEditBinding.this.phoneInput);
        AddressEditViewModel vm = ShippingAddressEditBinding.this.card;
        boolean noVm = vm == null;
        if (!noVm) {
          ShippingAddress address = vm.getAddress();
          boolean noAddress = address == null;
          if (!noAddress) {
            address.setPhone(text);
          }
        }
      }
    };

    // Same write-back path again, into the detailed address text.
    this.addressWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String text = TextViewBindingAdapter.getTextString(ShippingAddressEditBinding.this.addressInput);
        AddressEditViewModel vm = ShippingAddressEditBinding.this.card;
        boolean noVm = vm == null;
        if (!noVm) {
          ShippingAddress address = vm.getAddress();
          boolean noAddress = address == null;
          if (!noAddress) {
            address.setAddress(text);
          }
        }
      }
    };

    // Starts with every bit set; the invalidateAll call at the end of the constructor replaces
    // this with the full-rebind bit 4.
    this.dirtyFlags = -1L;
    // Slot 7 is the included title binding. Registering it as contained ties its lifecycle and
    // binding passes to this one.
    this.includedTitle = (CommonTitleBinding) objects[7];
    this.setContainedBinding(this.includedTitle);
    this.rootLayout = (LinearLayout) objects[0];
    // mapBindings has already read these tags, so they are cleared on each bound view.
    this.rootLayout.setTag(null);
    this.recipientInput = (EditText) objects[1];
    this.recipientInput.setTag(null);
    this.phoneInput = (EditText) objects[2];
    this.phoneInput.setTag(null);
    this.areaLayout = (RelativeLayout) objects[3];
    this.areaLayout.setTag(null);
    this.areaText = (TextView) objects[4];
    this.areaText.setTag(null);
    this.addressInput = (EditText) objects[5];
    this.addressInput.setTag(null);
    this.saveButton = (Button) objects[6];
    this.saveButton.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public void setCard(AddressEditViewModel card) {
    // Registering slot 0 routes property changes on the new card to onFieldChange and replaces any
    // earlier card's registration.
    this.updateRegistration(0, card);
    this.card = card;
    // Bit 1 lies inside both the 7 and the 5 masks in executeBindings, so the next pass refreshes
    // the texts, listeners and title.
    synchronized(this){this.dirtyFlags |= 1;}
    this.notifyPropertyChanged(BR.address);
    // Schedules executeBindings instead of running it now.
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirty;
    // The flags are taken and cleared under the lock, so a change that arrives during binding sets
    // fresh bits for the next pass.
    synchronized(this){dirty = this.dirtyFlags;this.dirtyFlags = 0;}
    AddressEditViewModel vm = this.card;
    // bit 1: card replaced, bit 2: card property 152 changed, bit 4: full rebind
    long areaDirty = dirty & 7;
    SaveClickListener saveClick;
    PickerClickListener pickerClick;
    String phone;
    String addressText;
    String recipient;
    String areaName;
    // Any of the three bits needs the view model to be read, but the input texts and listeners are
    // read only for bits 1 or 4. Example: a lone provinceCityArea change gives dirty = 2, so dirty
    // & 7 = 2 but dirty & 5 = 0, and only the area text is recomputed.
    if (areaDirty != 0) {
      if ((dirty & 5) != 0) {
        ShippingAddress address;
        // Listeners are looked up only when a card exists. With a null card both stay null, and
        // those nulls are what ViewUtils receives below.
        if (vm != null) {
          address = vm.getAddress();
          saveClick = this.saveListener;
          boolean noSaveListener = saveClick == null;
          if (noSaveListener) {
            saveClick = new SaveClickListener();
            this.saveListener = saveClick;
          }
          saveClick.viewModel = vm;
          pickerClick = this.pickerListener;
          boolean noPickerListener = pickerClick == null;
          if (noPickerListener) {
            pickerClick = new PickerClickListener();
            this.pickerListener = pickerClick;
          }
          pickerClick.viewModel = vm;
        }
        else {
          address = null;
          saveClick = null;
          pickerClick = null;
        }
        if (address != null) {
          phone = address.getPhone();
          addressText = address.getAddress();
          recipient = address.getRecipient();
        }
        else {
          recipient = null;
          phone = null;
          addressText = null;
        }
      }
      else {
        recipient = null;
        saveClick = null;
        pickerClick = null;
        phone = null;
        addressText = null;
      }
      // The area name is handled apart from the other texts. A null card gives null, while a card
      // with no address or no full name gives an empty string.
      if (vm != null) {
        ShippingAddress address = vm.getAddress();
        if (address != null) {
          areaName = address.getFullName();
          if (areaName == null) {
            areaName = "";
          }
        }
        else {
          areaName = "";
        }
      }
      else {
        areaName = null;
      }
    }
    else {
      areaName = null;
      recipient = null;
      saveClick = null;
      pickerClick = null;
      phone = null;
      addressText = null;
    }
    // The title, click listeners and the three input texts are pushed only when the card was
    // replaced or on a full rebind, so a provinceCityArea change leaves the typed text alone.
    if ((dirty & 5) != 0) {
      this.includedTitle.setViewModel(vm);
      ViewUtils.setDebouncedClickListener(this.areaLayout, pickerClick);
      ViewUtils.setDebouncedClickListener(this.saveButton, saveClick);
      TextViewBindingAdapter.setText(recipientInput, recipient);
      TextViewBindingAdapter.setText(phoneInput, phone);
      TextViewBindingAdapter.setText(addressInput, addressText);
    }
    // Watchers are attached only on a full rebind, which the constructor triggers through
    // invalidateAll. The before, on and after callbacks are null, so only the inverse listener
    // reacts.
    if ((dirty & 4) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.recipientInput, null, null, null, this.recipientWatcher);
      TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.phoneWatcher);
      TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, this.addressWatcher);
    }
    if (areaDirty != 0) {
      TextViewBindingAdapter.setText(areaText, areaName);
    }
    // Runs the included title's own pending bindings after its view model has been set above.
    executeBindingsOn(this.includedTitle);
  }

  @Override
  public boolean hasPendingBindings() {
    // Pending when this binding has dirty bits or the included title still has pending work.
    synchronized(this){if (this.dirtyFlags != 0) {return true;}}
    if (this.includedTitle.hasPendingBindings()) {return true;}
    return false;
  }

  @Override
  public void invalidateAll() {
    // Assigns instead of OR-ing, so pending bits give way to bit 4. That bit passes the 7, 5 and 4
    // masks, so every update in executeBindings runs.
    synchronized(this){this.dirtyFlags = 4;}
    this.includedTitle.invalidateAll();
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, the card, is observed; any other slot reports no change.
    if (localFieldId != 0) {return false;}
    // Returning true tells the framework to schedule a rebind for the bit just set.
    return this.onFieldDirty(fieldId);
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included title observes with the same lifecycle owner.
    this.includedTitle.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean handled;
    // The card is bound under the BR.address variable id; any other id is reported as not handled.
    if (BR.address == variableId) {
      setCard((AddressEditViewModel) variable);
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  public final boolean onFieldDirty(int fieldId) {
    // An all-properties notification is treated like replacing the card (bit 1) and refreshes
    // every text. A provinceCityArea change sets only bit 2, which refreshes just the area text.
    // Any other property id is ignored and returns false.
    if (fieldId == BR._all) {
      synchronized(this){this.dirtyFlags |= 1;}
      return true;
    }
    if (fieldId == BR.provinceCityArea) {
      synchronized(this){this.dirtyFlags |= 2;}
      return true;
    }
    return false;
  }

  public static class PickerClickListener implements View.OnClickListener {
    public AddressEditViewModel viewModel;
    @Override
    public void onClick(View view) {
      // viewModel is assigned in executeBindings before the listener is handed to the view, so it
      // is set by the time a click arrives.
      AddressEditViewModel add = viewModel;
      Activity activity = add.activity;
      // A null activity ends in a NullPointerException before any other work is done.
      if (activity == null) {
        Intrinsics.throwNpe();
        throw null;
      }
      // hide the soft keyboard first
      boolean noWindowToken = activity.getCurrentFocus() == null || activity.getCurrentFocus().getWindowToken() == null;
      if (!noWindowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
      }
      // With no areas on the view model, the area query is sent, and ArrayListRelay hands its
      // result to an AreaListMapper built on this view model. Once areas exist, the picker dialog
      // already held by the view model is shown instead.
      if (add.getAreas() == null) {
        // areas not loaded yet: request them
        AreaListMapper mapper = new AreaListMapper(add);
        HashMap map = MapsKt.hashMapOf(new Pair[]{new Pair("pcaCode", "0"), new Pair("codeType", "3")});
        RequestBuilder request = new HttpCacheRequest("/studentApp/openapi/client/base/baseCtrl/queryProvinceCityArea.do");
        request.join(add);
        request.body = null;
        request.setParams(map);
        request.executeWithListener(new ArrayListRelay(mapper));
      }
      else {
        com.bigkoo.pickerview.view.OptionsPickerView pickerDialog = (com.bigkoo.pickerview.view.OptionsPickerView) add.getPickerDialog();
        pickerDialog.show();
      }
    }
  }

  /**
   * Checks run in a fixed order: recipient, phone present, phone accepted by AppUtils.isMobileNumber, area full
   * name, then detailed address. The first failure shows its message and returns without sending a
   * request.
   */
  public static class SaveClickListener implements View.OnClickListener {
    public AddressEditViewModel viewModel;
    @Override
    public void onClick(View view) {
      AddressEditViewModel vm = viewModel;
      ShippingAddress address = vm.getAddress();
      // A missing address stops the save with an error message. The later checks read the address
      // again and throw through Intrinsics.throwNpe if it has become null between reads.
      if (address == null) {
        ToastUtils.showToast("app异常");
      }
      else {
        CharSequence recipient = address.getRecipient();
        // Null and empty count as missing, here and in each check below.
        boolean noRecipient = recipient == null || recipient.length() == 0;
        if (noRecipient) {
          ToastUtils.showToast("请输入收件人");
        }
        else {
          ShippingAddress address1 = vm.getAddress();
          if (address1 == null) {
            Intrinsics.throwNpe();
            throw null;
          }
          CharSequence phoneText = address1.getPhone();
          boolean nophone = phoneText == null || phoneText.length() == 0;
          if (nophone) {
            ToastUtils.showToast("请输入联系电话");
          }
          else {
            address1 = vm.getAddress();
            if (address1 == null) {
              Intrinsics.throwNpe();
              throw null;
            }
            // The format check is left to AppUtils.isMobileNumber and runs only after the phone is
            // known to be non-empty.
            boolean validPhone = AppUtils.isMobileNumber(address1.getPhone());
            if (!validPhone) {
              ToastUtils.showToast("请输入正确的联系电话");
            }
            else {
              address1 = vm.getAddress();
              if (address1 == null) {
                Intrinsics.throwNpe();
                throw null;
              }
              CharSequence fullName = address1.getFullName();
              boolean nofullname = fullName == null || fullName.length() == 0;
              if (nofullname) {
                ToastUtils.showToast("请选择所在地区");
              }
              else {
                address1 = vm.getAddress();
                if (address1 == null) {
                  Intrinsics.throwNpe();
                  throw null;
                }
                CharSequence addressPart = address1.getAddress();
                boolean noAddressPart = addressPart == null || addressPart.length() == 0;
                if (noAddressPart) {
                  ToastUtils.showToast("请输入详细地址");
                }
                else {
                  address1 = vm.getAddress();
                  if (address1 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                  }
                  // The save response reaches an ActivityFinishAction built on this view model,
                  // through the StringActionCallback below.
                  ActivityFinishAction callback = new ActivityFinishAction(vm);
                  Pair[] pairs = new Pair[6];
                  String studentCode = address1.getStudentCode();
                  // fall back to the logged-in user's student code
                  if (studentCode == null) {
                    User userBean = UserSession.instance.getUser();
                    if (userBean != null) {
                      studentCode = userBean.getStudentCode();
                    } else studentCode = null;
                  }
                  pairs[0] = new Pair<>("studentCode", studentCode);
                  String recipientstr = address1.getRecipient();
                  pairs[1] = new Pair<>("recipient", recipientstr);
                  String phone = address1.getPhone();
                  pairs[2] = new Pair<>("phone", phone);
                  String districtCode = address1.getDistrictCode();
                  // The pcaCode parameter is filled from the address's district code.
                  pairs[3] = new Pair<>("pcaCode", districtCode);
                  String addressStr = address1.getAddress();
                  pairs[4] = new Pair<>("address", addressStr);
                  Integer integer = address1.getRecordId();
                  // recordId is sent as a decimal string, so 42 becomes "42", or null when the
                  // address has none.
                  String s = integer != null ? String.valueOf(integer.intValue()) : null;
                  pairs[5] = new Pair<>("recordId", s);
                  // hashMapOf keeps null values, so a missing studentCode or recordId still
                  // appears in the map as a key with null.
                  HashMap map = MapsKt.hashMapOf(pairs);
                  RequestBuilder request = new HttpCacheRequest("/studentApp/openapi/client/base/studentInfoCtrl/saveShippingAddress.do");
                  request.join(vm);
                  request.body = null;
                  request.setParams(map);
                  request.execute(new StringActionCallback(callback));
                }
              }
            }
          }
        }
      }
    }
  }
}
