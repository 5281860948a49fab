/*
 * Copies a string extra from the launching intent into SuggestionAndFeedbackActivity.title when
 * ARouter injects the activity.
 */
package com.example.dypreferred.ui.shoppingsetting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter field injector: fills SuggestionAndFeedbackActivity.title from the intent extras
@Suppress(
    "WARNINGS",
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "CAST_NEVER_SUCCEEDS",
    "SYNTHETIC_PROPERTY_WITHOUT_JAVA_ORIGIN"
)
class `SuggestionAndFeedbackActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null;

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SuggestionAndFeedbackActivity

        var bundle = if (target.getIntent().getExtras() == null) null else
            target.getIntent().getExtras()
        // Reads the string stored under the key "/set/suggestion_feedback". If there are no extras
        // or no such entry, the title that was already there is kept.
        substitute.title = bundle?.getString(
            "/set/suggestion_feedback",
            substitute.title
        ) ?: substitute.title

    }
}
