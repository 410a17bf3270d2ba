/*
 * Binds a StudentInfoViewModel onto a profile layout with avatar, name and mobile, student code,
 * grade, sex, birthday and address rows, plus an included title layout. The secondary constructor
 * maps twenty binding slots, using companion tables for the title include and five id-only image
 * views, and hands fixed slots to the base class. setModel and onChangeModel OR bits into
 * mDirtyFlags. executeBindings takes and clears those bits under lock, reads only the covered
 * model properties, updates the matching views, then flushes the included title binding. Five
 * cached click-listener objects are re-pointed at the current model on each full rebind.
 */
package app.ui.binding

import android.Manifest
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.share.databinding.CommonTitleBinding
import app.databinding.AvatarLoader
import app.util.gradeOptions
import app.util.genderOptions
import app.specialoffer.PickImageFromGallery
import app.course.CouponBinder.CouponInitInfo
import app.coupon.choose.StudentInfoViewModel
import app.widget.picker.view.DatePickerView
import com.talmedor.activity.EditTextActivity
import com.talmedor.activity.me.StudentInfoActivity
import com.talmedor.app.student.R
import com.talmedor.comment.view.RectImageView
import app.common.ViewUtils
import com.talmedor.app.student.BR

/**
 * Receives the already-mapped slot array so the base constructor can be given views from slots 2,
 * 3, 13 and 15 to 19. init then reads this class's own views from the same array.
 */
class StudentInfoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View?,
    bindings: Array<Any?>
) :
    ProfileBinding2(
        bindingComponent, root, 1, bindings[2] as RectImageView?,
        bindings[15] as ImageView?,
        bindings[3] as TextView?,
        bindings[16] as ImageView?,
        bindings[17] as ImageView?,
        bindings[18] as ImageView?,
        bindings[19] as ImageView?,
        bindings[13] as TextView?
    ) {
    /**
     * Maps twenty slots from the root using the include and id tables in the companion object,
     * then delegates to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            20,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * Dirty bits: 0x1 model or all fields, 0x2 header, 0x4 grade, 0x8 sex, 0x10 birthday, 0x20
     * address, 0x40 full invalidation. init replaces the all-ones start value with 0x40.
     */
    var mDirtyFlags: Long = -1


    /**
     * Binding of the included title layout from slot 14. This class forwards invalidation, pending
     * checks, lifecycle owner and execution to it.
     */
    val commonTitleBinding: CommonTitleBinding
    val mboundView0: LinearLayout
    val mboundView1: RelativeLayout
    val mboundView10: RelativeLayout
    val mboundView11: TextView
    val mboundView12: RelativeLayout
    val mboundView4: TextView
    val mboundView5: LinearLayout
    val mboundView6: RelativeLayout
    val mboundView7: TextView
    val mboundView8: RelativeLayout
    val mboundView9: TextView

    /**
     * Listener objects cached across rebinds: executeBindings creates each one once, then only
     * changes its value.
     */
    var mAndroidViewViewOnClickListenerKtOnClick3: AvatarPermissionListener? = null
    var mAndroidViewViewOnClickListenerKtOnClick2: SwitchOnListener? = null
    var mAndroidViewViewOnClickListenerKtOnClick4: SwitchOffListener? = null
    var mAndroidViewViewOnClickListenerKtOnClick1: RefreshListener? = null
    var mAndroidViewViewOnClickListenerKtOnClick: AddressClickListener? = null


    init {
        // Views held by the base class get their binding tags cleared alongside this class's own
        // views.
        imageStartHead!!.tag = null
        commonTitleBinding = bindings[14] as CommonTitleBinding
        // Registers the included title binding as a child of this one.
        setContainedBinding(commonTitleBinding)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null
        mboundView1 = bindings[1] as RelativeLayout
        mboundView1.tag = null
        mboundView10 = bindings[10] as RelativeLayout
        mboundView10.tag = null
        mboundView11 = bindings[11] as TextView
        mboundView11.tag = null
        mboundView12 = bindings[12] as RelativeLayout
        mboundView12.tag = null
        mboundView4 = bindings[4] as TextView
        mboundView4.tag = null
        mboundView5 = bindings[5] as LinearLayout
        mboundView5.tag = null
        mboundView6 = bindings[6] as RelativeLayout
        mboundView6.tag = null
        mboundView7 = bindings[7] as TextView
        mboundView7.tag = null
        mboundView8 = bindings[8] as RelativeLayout
        mboundView8.tag = null
        mboundView9 = bindings[9] as TextView
        mboundView9.tag = null
        textClass!!.tag = null
        textPeriod!!.tag = null
        setRootTag(root)
        // Leaves 0x40 pending, which every mask in executeBindings contains, so the first pass
        // binds every view.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x40 satisfies every mask in executeBindings. The included title is invalidated
            // separately because it keeps its own dirty state.
            mDirtyFlags = 0x40L
        }
        commonTitleBinding.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included title also counts, even when this binding's own bits are
        // clear.
        if (commonTitleBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so the included title observes with the same lifecycle owner.
        commonTitleBinding.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only BR.studentInfo is accepted; other ids return false as not consumed.
        if (BR.studentInfo == variableId) {
            setModel(variable as StudentInfoViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setModel(Model: StudentInfoViewModel?) {
        // Moves change observation to the new model in slot 0, so its property notifications reach
        // onFieldChange.
        updateRegistration(0, Model)
        this.model = Model
        synchronized(this) {
            // 0x1 is in every mask, so a new or null model refreshes every view.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.studentInfo)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var flags: Long = 0
        var modelSexText: String? = null
        var androidViewViewGONEModelNeedsStudentCode = 0
        var modelLogoUrl: String? = null
        var modelNameAndMobile: String? = null
        var modelNeedsStudentCode = false
        var modelBirthday: String? = null
        var modelStudentSnText: String? = null
        var AndroidViewViewOnClickListenerKtOnClick3: AvatarPermissionListener? = null
        var AndroidViewViewOnClickListenerKtOnClick2: SwitchOnListener? = null
        var AndroidViewViewOnClickListenerKtOnClick4: SwitchOffListener? = null
        var AndroidViewViewOnClickListenerKtOnClick1: RefreshListener? = null
        var modelGradeText: String? = null
        var AndroidViewViewOnClickListenerKtOnClick: AddressClickListener? = null
        var modelAddress: String? = null
        synchronized(this) {
            // Snapshot-and-clear under the lock, so bits set during binding wait for the next pass
            // instead of being lost.
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val modelLocal = model

        // 0x7f is the union of all seven bits; with none set, no model property is read.
        if (flags and 0x7fL != 0L) {

            // 0x41 means the model was replaced or fully invalidated. Only then are the listeners,
            // student-code flag, name and student number read and pushed, along with the title's
            // view model.
            if (flags and 0x41L != 0L) {
                if (modelLocal != null) {
                    // read model::onAvatarClick
                    AndroidViewViewOnClickListenerKtOnClick3 = if (mAndroidViewViewOnClickListenerKtOnClick3 == null) AvatarPermissionListener() else mAndroidViewViewOnClickListenerKtOnClick3
                    mAndroidViewViewOnClickListenerKtOnClick3 = AndroidViewViewOnClickListenerKtOnClick3
                    AndroidViewViewOnClickListenerKtOnClick3!!.value = modelLocal


                    // read model.needsStudentCode
                    modelNeedsStudentCode = modelLocal.needsStudentCode
                    // grade picker listener
                    AndroidViewViewOnClickListenerKtOnClick2 = if (mAndroidViewViewOnClickListenerKtOnClick2 == null) SwitchOnListener() else mAndroidViewViewOnClickListenerKtOnClick2
                    mAndroidViewViewOnClickListenerKtOnClick2 = AndroidViewViewOnClickListenerKtOnClick2
                    AndroidViewViewOnClickListenerKtOnClick2!!.value = modelLocal


                    // sex picker listener
                    AndroidViewViewOnClickListenerKtOnClick4 = if (mAndroidViewViewOnClickListenerKtOnClick4 == null) SwitchOffListener() else mAndroidViewViewOnClickListenerKtOnClick4
                    mAndroidViewViewOnClickListenerKtOnClick4 = AndroidViewViewOnClickListenerKtOnClick4
                    AndroidViewViewOnClickListenerKtOnClick4!!.value = modelLocal


                    // birthday picker listener
                    AndroidViewViewOnClickListenerKtOnClick1 = if (mAndroidViewViewOnClickListenerKtOnClick1 == null) RefreshListener() else mAndroidViewViewOnClickListenerKtOnClick1
                    mAndroidViewViewOnClickListenerKtOnClick1 = AndroidViewViewOnClickListenerKtOnClick1
                    AndroidViewViewOnClickListenerKtOnClick1!!.value = modelLocal


                    // read model.nameAndMobile
                    modelNameAndMobile = modelLocal.nameAndMobile
                    // read model.studentSnText
                    modelStudentSnText = modelLocal.studentSnText
                    // read model::onAddressClick
                    AndroidViewViewOnClickListenerKtOnClick = if (mAndroidViewViewOnClickListenerKtOnClick == null) AddressClickListener() else mAndroidViewViewOnClickListenerKtOnClick
                    mAndroidViewViewOnClickListenerKtOnClick = AndroidViewViewOnClickListenerKtOnClick
                    AndroidViewViewOnClickListenerKtOnClick!!.value = modelLocal
                } else {
                    // A null model counts as not needing a student code, so mboundView5 stays
                    // visible.
                    modelNeedsStudentCode = false
                }
                if (flags and 0x41L != 0L) {
                    if (modelNeedsStudentCode) {
                        flags = flags or 0x100L
                    } else {
                        flags = flags or 0x80L
                    }
                }

                // read model.needsStudentCode ? 0x8 : 0x0
                androidViewViewGONEModelNeedsStudentCode =
                    if (modelNeedsStudentCode) 8 else 0
            }
            // Each single-property mask pairs its own bit with 0x1 and 0x40: 0x49 sex, 0x43
            // header, 0x45 grade, 0x51 birthday, 0x61 address. For example, a birthday
            // notification leaves flags at 0x10, so only mboundView11 is rewritten.
            if (flags and 0x49L != 0L) {

                if (modelLocal != null) {
                    // read model.sexText
                    modelSexText = modelLocal.sexText
                }
            }
            if (flags and 0x43L != 0L) {

                if (modelLocal != null) {
                    // read model.logoUrl
                    modelLogoUrl = modelLocal.logoUrl
                }
            }
            if (flags and 0x45L != 0L) {

                if (modelLocal != null) {
                    // read model.gradeText
                    modelGradeText = modelLocal.gradeText
                }
            }
            if (flags and 0x51L != 0L) {

                if (modelLocal != null) {
                    // read model.birthday
                    modelBirthday = modelLocal.birthday
                }
            }
            if (flags and 0x61L != 0L) {

                if (modelLocal != null) {
                    // read model.address
                    modelAddress = modelLocal.address
                }
            }
        }
        // batch finished
        if (flags and 0x43L != 0L) {
            // Triggered by the header bit 0x2; the avatar is reloaded from logoUrl, which is null
            // when there is no model.
            AvatarLoader.loadAvatar(this@StudentInfoBinding.imageStartHead, modelLogoUrl, null, null)
        }
        if (flags and 0x41L != 0L) {

            // The included title receives the same model on each full rebind; its views are
            // written when executeBindingsOn runs at the end.
            this@StudentInfoBinding.commonTitleBinding.setViewModel(modelLocal)
            // Click routing: mboundView1 starts the avatar permission check, mboundView10 the
            // birthday picker, mboundView12 the address editor, mboundView6 the grade list and
            // mboundView8 the sex list.
            ViewUtils.setDebouncedClickListener(this@StudentInfoBinding.mboundView1, AndroidViewViewOnClickListenerKtOnClick3)
            ViewUtils.setDebouncedClickListener(this@StudentInfoBinding.mboundView10, AndroidViewViewOnClickListenerKtOnClick1)
            ViewUtils.setDebouncedClickListener(this@StudentInfoBinding.mboundView12, AndroidViewViewOnClickListenerKtOnClick)
            TextViewBindingAdapter.setText(this@StudentInfoBinding.mboundView4, modelStudentSnText)
            // 8 is View.GONE: the student-code row hides when needsStudentCode is true and shows
            // (0, View.VISIBLE) otherwise.
            this@StudentInfoBinding.mboundView5.setVisibility(androidViewViewGONEModelNeedsStudentCode)
            ViewUtils.setDebouncedClickListener(this@StudentInfoBinding.mboundView6, AndroidViewViewOnClickListenerKtOnClick2)
            ViewUtils.setDebouncedClickListener(this@StudentInfoBinding.mboundView8, AndroidViewViewOnClickListenerKtOnClick4)
            TextViewBindingAdapter.setText(this@StudentInfoBinding.textClass, modelNameAndMobile)
        }
        if (flags and 0x51L != 0L) {
            TextViewBindingAdapter.setText(this@StudentInfoBinding.mboundView11, modelBirthday)
        }
        if (flags and 0x45L != 0L) {
            TextViewBindingAdapter.setText(this@StudentInfoBinding.mboundView7, modelGradeText)
        }
        if (flags and 0x49L != 0L) {
            TextViewBindingAdapter.setText(this@StudentInfoBinding.mboundView9, modelSexText)
        }
        if (flags and 0x61L != 0L) {
            TextViewBindingAdapter.setText(this@StudentInfoBinding.textPeriod, modelAddress)
        }
        // Runs on every pass, even when this binding had no bits of its own, so pending changes in
        // the included title are flushed here.
        ViewDataBinding.executeBindingsOn(this@StudentInfoBinding.commonTitleBinding)
    }

    // Listener Stub Implementations

    class AddressClickListener : View.OnClickListener {
        /**
         * Instances are only created in the non-null model branch, and value is set before the
         * listener reaches a view.
         */
        var value: StudentInfoViewModel? = null
        override fun onClick(arg0: View) {
            var it = this.value!!
            val activity = it.activity!!
            // Opens the text editor screen read-only (editable false) with fixed title and hint.
            // It is pre-filled with the current address, or an empty string when the address is
            // null.
            val init = CouponInitInfo()
            init.title = "家庭地址"
            init.hint = "请输入您的家庭地址"
            init.text = it.address ?: ""
            init.editable = false
            EditTextActivity.start(activity, init)
        }
    }

    class RefreshListener : View.OnClickListener {
        var value: StudentInfoViewModel? = null
        override fun onClick(arg0: View) {
            // Shows the model's birthday picker as it stands; no options are loaded here.
            this.value!!.birthdayPicker.show()
        }
    }

    class SwitchOffListener : View.OnClickListener {
        var value: StudentInfoViewModel? = null
        override fun onClick(arg0: View) {
            // One sexPicker serves two lists. false marks that the gender options are loaded, and
            // the list is replaced before each show so it matches the row clicked.
            value!!.pickerInitialized = false
            value!!.sexPicker.setPicker(genderOptions, null, null)
            value!!.sexPicker.show()
        }
    }

    class SwitchOnListener : View.OnClickListener {
        var value: StudentInfoViewModel? = null
        override fun onClick(arg0: View) {
            // true marks that the grade options are loaded into the shared sexPicker before it is
            // shown.
            value!!.pickerInitialized = true
            value!!.sexPicker.setPicker(gradeOptions, null, null)
            value!!.sexPicker.show()
        }
    }

    class AvatarPermissionListener : View.OnClickListener {
        var value: StudentInfoViewModel? = null
        override fun onClick(arg0: View) {
            // The cast throws if the model's activity is null or is not a StudentInfoActivity. The
            // camera and both storage permissions are checked together, with a
            // PickImageFromGallery for that activity passed along.
            val activity = value!!.activity as StudentInfoActivity
            val cameraPermisionListenr = PickImageFromGallery(activity)
            activity.checkAndRequestPermissions(arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), cameraPermisionListenr)
        }
    }

    companion object {
        @JvmStatic
        private val sIncludes: ViewDataBinding.IncludedLayouts

        @JvmStatic
        private val sViewsWithIds: SparseIntArray

        init {
            // Sized to the twenty slots. setIncludes records that the view in slot 0 contains one
            // include, common_title, bound into slot 14 from R.layout.common_title.
            sIncludes = ViewDataBinding.IncludedLayouts(20)
            sIncludes.setIncludes(
                0,
                arrayOf("common_title"),
                intArrayOf(14),
                intArrayOf(R.layout.common_title)
            )
            // The five id-only views go to slots 15 to 19, which the constructor passes to the
            // base class as ImageViews.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toNext, 15)
            sViewsWithIds.put(R.id.toNext2, 16)
            sViewsWithIds.put(R.id.toNext3, 17)
            sViewsWithIds.put(R.id.toNext4, 18)
            sViewsWithIds.put(R.id.toNext5, 19)
        }
    }

    public override fun onFieldChange(localFieldId: Int, Model: Any?, fieldId: Int): Boolean {
        // Slot 0 is the model registered by setModel; other slots return false and request no
        // rebind.
        when (localFieldId) {
            0 -> {
                Model as StudentInfoViewModel?
                return onChangeModel(fieldId)
            }
        }
        return false
    }

    /**
     * Maps model property ids to dirty bits, with the header id setting 0x2 that drives the
     * avatar. Ids other than _all, header, grade, sex, birthday and address return false, so they
     * alone change no view.
     */
    fun onChangeModel(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == BR.header) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == BR.grade) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        } else if (fieldId == BR.sex) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == BR.birthday) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == BR.address) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

}
