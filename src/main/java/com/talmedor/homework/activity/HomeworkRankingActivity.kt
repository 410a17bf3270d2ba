/*
 * Shows a homework ranking screen for a serialized list of Ranking entries passed under "data",
 * closes itself when the list is missing, and keeps the list across recreation through saved
 * state.
 */
package com.talmedor.homework.activity

import android.os.Bundle
import com.talmedor.app.student.R
import app.binding.BaseImageBinding
import app.homework.RankingListModel
import com.selrevan.mylibrary.BaseActivity
import com.talmedor.homework.bean.Ranking
import app.util.AppUtils
import java.util.ArrayList

class HomeworkRankingActivity : BaseActivity() {
    companion object
    var data: ArrayList<Ranking>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Saved state is checked before the intent, and both are read before super.onCreate.
            data = savedInstanceState.getSerializable("data") as ArrayList<Ranking>?
        } else {
            intent.extras?.let { data = it.getSerializable("data") as ArrayList<Ranking>? }
        }

        super.onCreate(savedInstanceState)
        if (data == null) {
            finish()
            return
        }
        val binding = AppUtils.bindContentView<BaseImageBinding>(this, R.layout.activity_homework_ranking)
        // RankingListModel is given the activity itself, from which the list in data can be
        // reached.
        binding.setItem(RankingListModel(this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("data", data)
        super.onSaveInstanceState(outState)
    }

}
