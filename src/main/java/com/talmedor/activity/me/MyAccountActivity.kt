/*
 * Opens a student list screen after fetching the students for the current account, and refreshes
 * the session's user when that screen is destroyed. launchStudentPicker requests the list,
 * StudentListCallback decides whether to open the screen and with which list, and onCreate hands
 * that list to the binding's model. onRestart fetches the list again into the existing model.
 */
package com.talmedor.activity.me

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.dialog.ActivityNavigator
import app.net.request.ResultListener
import app.ui.binding.HomeworkBinding
import app.comment.net.HttpCacheRequest
import app.comment.net.SessionHolder
import app.coupon.choose.StudentListLoadCallback
import app.coupon.choose.StudentSelectModel
import app.session.UserSession
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.activity.order.OrderCreateActivity
import com.talmedor.app.student.R
import com.talmedor.comment.bean.Student
import com.talmedor.comment.bean.User
import com.selrevan.mylibrary.ToastUtils

class MyAccountActivity : BaseActivity() {


	companion object {
		fun launchStudentPicker(activity: BaseActivity) {
			val http = HttpCacheRequest("/px-uci/student/findByMobile")
			http.join(activity)
			http.executeWithListener(StudentListCallback(activity))
		}

		class StudentListCallback(private val activity: BaseActivity) : ResultListener<HashMap<String, ArrayList<Student>>>() {
			override fun onResult(data: HashMap<String, ArrayList<Student>>) {
				// A missing "studentInfos" entry is treated as an empty list.
				val list = (data["studentInfos"] as ArrayList<Student>?) ?: ArrayList<Student>()

				val isOrder = activity is OrderCreateActivity
				// From the order screen, switching needs at least two students, so 0 or 1 shows a
				// toast and nothing opens. From any other screen, even an empty list opens the
				// screen.
				if (isOrder && list.size < 2) {
					ToastUtils.showToast("无可切换的学员")
				} else {
					// An empty list gets one entry built from the session user and marked as used.
					// If there is no user, the entry stays blank.
					if (list.isEmpty()) {
						val student = Student()
						UserSession.instance.user?.let { user ->
							student.studentSn = user.studentSn
							student.mobile = user.mobile
							student.studentCode = user.studentCode
							student.schoolName = user.schoolName
							student.studentName = user.studentName
							student.isUsed = 1
						}
						list.add(student)
					}

					val intent = Intent(activity, MyAccountActivity::class.java)
					intent.putExtra("studentList", list)
					intent.putExtra("isChoose", isOrder)
					activity.startActivityForResult(
						intent,
						ActivityNavigator.getRequestCode(MyAccountActivity::class.java)
					)
				}
			}
		}
	}

	var studentList: ArrayList<Student>? = null
	var isChoose: Boolean? = null

	lateinit var binding: HomeworkBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		if(savedInstanceState!=null){
			studentList=savedInstanceState.getSerializable("studentList") as ArrayList<Student>?
			isChoose=savedInstanceState.getSerializable("isChoose") as Boolean?
		}else{
			val extras=intent.extras
			if(extras!=null){
				studentList=extras.getSerializable("studentList") as ArrayList<Student>?
				isChoose=extras.getSerializable("isChoose") as Boolean?
			}
		}

		super.onCreate(savedInstanceState)
		binding=DataBindingUtil.setContentView(this,R.layout.activity_my_account)
		// studentList must be present in the extras or saved state, as launchStudentPicker
		// ensures. A missing isChoose is treated as false.
		binding.setModel(StudentSelectModel(this, isChoose?:false, studentList!!))

	}

	override fun onDestroy() {
		super.onDestroy()
		// Fetches the user again on destroy and stores the result through SaveUserCallback, with
		// AlwaysTrue installed as the interceptor.
		HttpCacheRequest("/px-uci/user/findByMobileOrId")
			.also { it.join(null) }.also { it.interceptor = AlwaysTrue.instance }
			.execute(SaveUserCallback())
	}

	override fun onRestart() {
		super.onRestart()
		val vm = binding.model
		// Skipped when the binding has no model. Otherwise the model's activity must be non-null.
		if (vm != null) {
			HttpCacheRequest("/px-uci/student/findByMobile").apply {
				join(vm.activity!!)
				executeWithListener(StudentListLoadCallback(vm))
			}
		}
	}
	override fun onSaveInstanceState(outState: Bundle) {
		outState.putSerializable("studentList",studentList)
		outState.putSerializable("isChoose",isChoose)
		super.onSaveInstanceState(outState)
	}
}

class SaveUserCallback : (User) -> Unit {
	override fun invoke(user: User) {
		SessionHolder.userData.value = user
	}

}

/**
 * Returns true for any arguments, and instance is a shared singleton.
 */
class AlwaysTrue : (Int, String) -> Boolean {
	override fun invoke(p1: Int, p2: String): Boolean {
		return true
	}

	companion object {
		val instance = AlwaysTrue()
	}
}
