/*
 * Receives the student map from a request, refills the owner's studentList from its studentInfos
 * entry, then rebuilds the owner's items.
 */
package app.coupon.choose

import com.talmedor.comment.bean.Student
import app.net.request.ResultListener
import app.session.UserSession

class StudentListLoadCallback(private val owner: StudentSelectModel) : ResultListener<HashMap<String, ArrayList<Student>>>() {
    override fun onResult(info: HashMap<String, ArrayList<Student>>) {
        // A missing studentInfos key is treated as an empty list.
        var studentInfos = info["studentInfos"] as ArrayList<Student>?
        studentInfos = studentInfos ?: ArrayList()
        // Only when not showing all students and none came back is one student built from the
        // logged-in user and marked used. With no user, that student keeps its default fields.
        if (!owner.showAll) {
            if (studentInfos.isEmpty()) {
                val student = Student()
                UserSession.instance.user?.apply {
                    student.studentSn = studentSn
                    student.mobile = mobile
                    student.studentCode = studentCode
                    student.schoolName = schoolName
                    student.studentName = studentName
                    student.isUsed = 1
                }
                studentInfos.add(student)
            }
        }
        owner.studentList.clear()
        owner.studentList.addAll(studentInfos)
        owner.rebuildItems()
    }
}
