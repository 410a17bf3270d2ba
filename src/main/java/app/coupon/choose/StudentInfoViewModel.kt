/*
 * Shows and edits the logged-in student's profile from the session user: name or mobile, student
 * number text, grade, sex, birthday and address. The constructor derives every display text once.
 * A lazily built options picker and date picker let the user change values, and
 * BirthdayPickListener writes the formatted date back. Leaving via back turns the texts into codes
 * and sends them with the student identifiers, then finishes the activity; the send is skipped
 * when the session user has no student code.
 */
package app.coupon.choose

import android.view.View
import app.comment.net.HttpCacheRequest
import app.dialog.ActivityNavigator
import app.flow.UserProfileUpdater
import app.dialog.ToolbarViewModel
import app.session.UserSession
import app.util.gradeOptions
import app.util.genderOptions
import app.util.gradeToIndex
import app.util.toTwoDigitCode
import com.selrevan.mylibrary.BaseActivity
import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue
import app.widget.picker.view.DatePickerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.talmedor.app.student.BR

class StudentInfoViewModel(activity: BaseActivity
) : ToolbarViewModel(activity) {
    /**
     * True when the session user or its studentCode is null or empty; onBackClick then skips
     * saving.
     */
    val needsStudentCode: Boolean
    var logoUrl: String?
    val nameAndMobile: String
    val studentSnText: String
    var gradeText: String
    var sexText: String
    var birthday: String? = null
    var address: String?

    val sexPicker by lazy {
        val obj = OptionsPickerBuilder(
            activity, GradeSexPickerListener(this))
        ActivityNavigator.onEvent(activity, "")
        obj.build<String>()
    }

    var pickerInitialized: Boolean

    val birthdayPicker by lazy {
        val format = SimpleDateFormat("yyy.MM.dd")
        val cal00 = Calendar.getInstance()
        // The stored birthday text seeds the picker's start date; if parsing throws, the picker
        // starts at the current date instead.
        val date00 = try {
            format.parse(birthday)
        } catch (ex: Exception) {
            Date()
        }
        cal00.time = date00
        val obj = TimePickerBuilder(activity,
                BirthdayPickListener(this, format))
        ActivityNavigator.onEvent(activity, "")
        val options = obj.mPickerOptions
        // Only the first three of the six column flags are on, so the picker shows just the date
        // columns.
        options.type = booleanArrayOf(true, true, true, false, false, false)
        options.date = cal00
        DatePickerView(options)
    }

    init {
        UserSession.instance.user?.studentCode.let {
            needsStudentCode = it.isNullOrEmpty()
        }
        logoUrl = UserSession.instance.user?.logoUrl
        val name = UserSession.instance.user?.studentName
        val phone = UserSession.instance.user?.mobile ?: ""
        // Passes the student name with the mobile, or an empty string, as the fallback.
        nameAndMobile = AppUtils.orDefault(name, phone)
        UserSession.instance.user?.studentSn.let {
            val text = "暂无学员编码，购买课程后自动为您绑定"
            studentSnText = AppUtils.orDefault(it, text)
        }
        gradeText = ""
        sexText = ""
        // Dashes become dots for display, and onBackClick turns them back into dashes before
        // sending.
        UserSession.instance.user?.birthday?.replace("-", ".")
                .let {
                    birthday = it
                }
        address = UserSession.instance.user?.address

        titleText = "学员信息"
        var grade = UserSession.instance.user?.grade?.toString()
        // grade code 19 is looked up as 23
        if (grade == "19") {
            grade = "23"
        }
        // gradeToIndex maps the code to a position in gradeOptions; with no grade on record,
        // gradeText stays empty.
        val gradeIndex = grade?.let {
            it.gradeToIndex()
        }
        gradeText = if (gradeIndex == null) {
            ""
        } else {
            gradeOptions[gradeIndex]
        }
        notifyPropertyChanged(BR.grade)
        UserSession.instance.user?.sex.let { input ->
            notifyPropertyChanged(BR.woman)
            val text = if (input == null) {
                ""
            } else {
                val options = genderOptions
                // Absolute value modulo the option count turns any integer into a valid index; if
                // genderOptions held 2 entries, -3 would pick index 1.
                options[input.absoluteValue % options.size]
            }
            sexText = text
        }
        notifyPropertyChanged(BR.sex)
        pickerInitialized = true
    }

    override fun onBackClick(view: View?) {
        // Students without a code leave without saving.
        if (!needsStudentCode) {
            // The grade text goes back to its position in gradeOptions, then through
            // toTwoDigitCode to the number that is sent.
            val grade = gradeOptions.
                indexOf(gradeText).let {
                    toTwoDigitCode(it).toInt()
                }
            // Sex is sent as its index in genderOptions, which is -1 when sexText is not among
            // them.
            val sex = genderOptions.indexOf(sexText)
            val birthday = this.birthday?.replace(".", "-")
            val params = HashMap<String, String?>()
            params["grade"] = grade.toString()
            params["sex"] = sex.toString()
            params["birthday"] = birthday
            params["address"] = address
            UserSession.instance.user?.let { user ->
                params["studentCode"] = user.studentCode
                params["studentSn"] = user.studentSn
            }
            HttpCacheRequest("/px-uci/student/edit").run {
                body = null
                setParams(params)
                execute(
                    UserProfileUpdater(
                        grade, sex, birthday, address))
            }
        }
        // Reached on both paths, so the screen closes whether or not a save was sent.
        activity?.finish()
    }
}
