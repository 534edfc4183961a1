/*
 * Builds one survey page inside a vertical LinearLayout and gathers the answers given on it.
 * setSurveyData groups the incoming items by question type, in the order each type first appears.
 * It then inflates one child per group: an option list for multiple choice, an edit field for the
 * first text item and a rating bar for the first rating item, followed by a submit button. Every
 * widget writes into answerMap through addAnswer, keyed by the item id parsed to Int, so a newer
 * answer for the same id replaces the older one. Grouping state is never cleared, so a second
 * setSurveyData call appends to the old groups and adds the views again.
 */
package com.melnotix.my.dash.ui.list.survey

import ui.adapters.SurveyOptionAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.model.survey.SurveyAnswerAttributes
import com.melnotix.model.survey.SurveyAnswerData
import com.melnotix.model.survey.SurveyIncluded
import com.melnotix.my.R
import app.databinding3.RatingBinding
import app.databinding3.RecyclerViewBinding
import app.databinding3.TextInputBinding
import app.databinding3.TextOnlyBinding
import listener.SurveyEventListener

class SurveyView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var inflater: LayoutInflater? = null
    private var adapter: SurveyOptionAdapter? = null
    private var surveyViewListener: SurveyEventListener? = null
    /**
     * Handed back to the listener in onSubmit and onRating; the pageIndex parameters of the add
     * methods are child positions instead.
     */
    private var pageIndex: Int = 0

    /**
     * Kotlin runs initializers and init blocks in textual order, so this has to stay below the
     * inflater declaration, or its `= null` would overwrite the inflater set here.
     */
    init {
        initInflater(context)
    }

    private var surveyList: MutableList<SurveyIncluded> = mutableListOf()
    /**
     * Insertion order decides the order of the views on screen, which is why a LinkedHashMap is
     * used.
     */
    private var questionsByType: MutableMap<String?, MutableList<SurveyIncluded>> =
        LinkedHashMap()
    /**
     * The key is id?.toInt(): a null id becomes a null key, and a non-numeric id throws
     * NumberFormatException.
     */
    private var answerMap: HashMap<Int?, SurveyAnswerData> = hashMapOf()
    private var currentGroup: MutableList<SurveyIncluded> = mutableListOf()
    /**
     * addAnswer parses this with trim().toInt(), so it must hold an integer string before any
     * answer is stored.
     */
    private var userId: String = ""

    /**
     * setSurveyData passes the number of groups as pageIndex, so the button lands after every
     * question view.
     */
    private fun addSurveySubmitView(pageIndex: Int) {
        val submitView = inflater?.inflate(R.layout.survey_view_submit, null)
        val submitBinding: ViewDataBinding? =
            submitView?.let { DataBindingUtil.bind<ViewDataBinding>(it) }

        // If the bound layout is not a TextOnlyBinding, nothing is added and there is no submit
        // button.
        if (submitBinding is TextOnlyBinding) {
            val submitParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            submitParam.apply {
                marginStart = 30
                marginEnd = 30
                topMargin = 30
                bottomMargin = 30
                gravity = Gravity.CENTER
            }

            addView(submitBinding.root, pageIndex, submitParam)
            submitBinding.root.findViewById<TextView>(R.id.tvSurveySubmit)?.setOnClickListener {
                Log.d("TAG", "addSurveySubmitView: ${answerMap.values}")
                // this.pageIndex is the field, not the child position passed into this method; the
                // list is a snapshot of the answers at click time.
                surveyViewListener?.onSubmit(answerMap.values.toList(), this.pageIndex)
            }
        }
    }

    private fun initInflater(context: Context) {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        orientation = VERTICAL
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addTextInputField(surveyIncluded: SurveyIncluded, pageIndex: Int) {
        val textInputView = inflater?.inflate(R.layout.survey_view_input_field, null)
        val textInputBinding: ViewDataBinding? =
            textInputView?.let { DataBindingUtil.bind<ViewDataBinding>(it) }

        if (textInputBinding is TextInputBinding) {
            val textParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            textParam.apply {
                bottomMargin = 30
                gravity = Gravity.CENTER
            }

            textInputBinding.root.findViewById<AppCompatEditText>(R.id.etSurvey)?.hint =
                surveyIncluded.surveyAttributes?.question
            addView(textInputBinding.root, pageIndex, textParam)
            // Keeps the parent from stealing touch events while the field is being used
            textInputBinding.root.findViewById<AppCompatEditText>(R.id.etSurvey).setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer index bits, so only a real release hands touch
                // interception back to the parent; returning false lets the EditText still handle
                // focus and cursor itself.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                return@setOnTouchListener false
            }

            textInputBinding.root.findViewById<AppCompatEditText>(R.id.etSurvey).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {

                    }

                    @SuppressLint("SetTextI18n")
                    override fun afterTextChanged(s: Editable?) {
                        // Counts UTF-16 chars of the trimmed text, so "  hi " shows "2 /400
                        // characters"; the limit is only displayed here, not enforced.
                        textInputBinding.root.findViewById<TextView>(R.id.tvCharCount).text =
                            "${s.toString().trim().chars().count()} /400 characters"
                        // Runs on every keystroke and overwrites the entry for this question id
                        // with the latest trimmed text.
                        addAnswer(surveyIncluded.id, s.toString().trim(), "text")
                    }
                }
            )
        }
    }

    /**
     * Receives the whole multiple_choice group; each checked option is stored as its own answer
     * under the option's id with the answer "true".
     */
    private fun addMultipleChoiceView(
        surveyIncluded: MutableList<SurveyIncluded>,
        pageIndex: Int
    ) {
        val multipleChoiceView = inflater?.inflate(R.layout.survey_view_option, null)
        val multipleChoiceBinding: ViewDataBinding? =
            multipleChoiceView?.let { DataBindingUtil.bind<ViewDataBinding>(it) }

        if (multipleChoiceBinding is RecyclerViewBinding) {
            val multipleParam = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            multipleParam.apply {
                gravity = Gravity.CENTER
            }

            adapter =
                SurveyOptionAdapter(surveyIncluded) { _: SurveyIncluded, position: Int, isChecked: Boolean ->
                    surveyIncluded[position].isSurveyOptionChecked = isChecked
                    adapter?.notifyItemChanged(position)
                    if (isChecked) {
                        addAnswer(
                            surveyIncluded[position].id,
                            true,
                            "multiple_choice"
                        )
                    } else {
                        // Uses the same id?.toInt() key as addAnswer, so unchecking drops exactly
                        // the entry that checking created.
                        answerMap.remove(surveyIncluded[position].id?.toInt())
                    }
                }

            multipleChoiceBinding.root.findViewById<RecyclerView>(R.id.rvSurvey)
                ?.let {
                    it.adapter = adapter
                }


            addView(multipleChoiceBinding.root, pageIndex, multipleParam)
        }
    }

    /**
     * The starting rating is stored as an answer straight away, so it is submitted even if the
     * user never touches the bar.
     */
    private fun addRatingView(surveyIncluded: SurveyIncluded, surveyRating: Int, pageIndex: Int) {
        val ratingView = inflater?.inflate(R.layout.survey_view_rating, null)
        val ratingBinding: ViewDataBinding? =
            ratingView?.let { DataBindingUtil.bind<ViewDataBinding>(it) }

        if (ratingBinding is RatingBinding) {
            val ratingParam = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            ratingParam.apply {
                topMargin = 30
                bottomMargin = 30
                gravity = Gravity.CENTER
            }

            val stars = surveyIncluded.surveyAttributes?.maxStars
            ratingBinding.root.findViewById<RatingBar>(R.id.ratingBarSurvey)?.apply {
                stars?.let { this.numStars = it }
            }
            addAnswer(surveyIncluded.id, surveyRating, "rating")
            ratingBinding.root.findViewById<RatingBar>(R.id.ratingBarSurvey)?.apply {
                this.rating = surveyRating.toFloat()
            }
            addView(ratingBinding.root, pageIndex, ratingParam)

            ratingBinding.root.findViewById<RatingBar>(R.id.ratingBarSurvey)?.apply {
                // The listener is attached only after the starting rating is set, so that value
                // does not fire onRating or an automatic submit.
                this.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                    surveyViewListener?.onRating(rating.toInt(), this@SurveyView.pageIndex)
                    // rating.toInt() truncates, so 4.5 counts as 4 and only a full 5 stars submits
                    // at once; the answer is stored before onSubmit so the 5 is in the list.
                    if (rating.toInt() == 5) {
                        addAnswer(surveyIncluded.id, rating.toInt(), "rating")
                        surveyViewListener?.onSubmit(answerMap.values.toList(), this@SurveyView.pageIndex)
                    } else {
                        addAnswer(surveyIncluded.id, rating.toInt(), "rating")
                    }
                }
            }
        }
    }

    /**
     * answer is turned into text with toString(), so true becomes "true" and 3 becomes "3";
     * questionType tags which widget produced it.
     */
    private fun addAnswer(id: String?, answer: Any, questionType: String) {
        answerMap[id?.toInt()] = SurveyAnswerData(
            type = "answer",
            questionType = questionType,
            SurveyAnswerAttributes(
                id?.toInt(),
                userId.trim().toInt(),
                answer.toString()
            )
        )
    }

    fun setSurveyData(
        list: MutableList<SurveyIncluded>,
        surveyRating: Int,
        userId: String,
        surveyViewListener: SurveyEventListener,
        pageIndex: Int,
    ) {
        surveyList = list
        this.userId = userId
        this.surveyViewListener = surveyViewListener
        this.pageIndex = pageIndex

        list.forEach { surveyIncluded ->
            val questionType = surveyIncluded.surveyAttributes?.questionType
            questionType?.let { type ->
                currentGroup = questionsByType.getOrPut(type) { mutableListOf() }
                // Resets the flag so every option starts unchecked, whatever state the item object
                // carried in.
                surveyIncluded.isSurveyOptionChecked = false
                currentGroup.add(surveyIncluded)
                questionsByType[type] = currentGroup
            }
        }

        // Create a variable to track the current index
        var currentIndex = 0

        // For instance, types rating, text, rating, multiple_choice give three groups: rating (two
        // items) at child 0, text at 1, multiple_choice at 2, and then the submit button at 3.
        questionsByType.forEach {
            val type = it.key
            val entry = it.value
            if (!entry.isNullOrEmpty()) {
                when (type) {
                    "multiple_choice" -> {
                        addMultipleChoiceView(entry, currentIndex)
                    }

                    "text" -> {
                        // Only the first item of a text or rating group gets a view; later items
                        // of the same type are grouped but never shown.
                        addTextInputField(entry[0], currentIndex)
                    }

                    "rating" -> {
                        addRatingView(entry[0], surveyRating, currentIndex)
                    }
                }
                // Advanced once per non-empty group, so it ends up equal to the number of groups,
                // which is where the submit button goes.
                currentIndex++
            }
        }
        addSurveySubmitView(currentIndex)
    }
}
