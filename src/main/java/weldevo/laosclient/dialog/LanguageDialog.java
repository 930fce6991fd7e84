/*
 * Lets the user pick a display language from three radio buttons and stores the choice through
 * ISetting. Setup wires the listeners, reads the current language and pre-checks its button.
 * Picking a button stores the new language if it differs, reapplies the current resource
 * configuration and dismisses the dialog. The right button only dismisses.
 */
package weldevo.laosclient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.pelbetro.car.R;
import cn.pelbetro.car.databinding.DialogLanguageSelectBinding;

import weldevo.laosclient.business.ISetting;
import weldevo.laosclient.factory.impl.Factory;

public class LanguageDialog extends Dialog implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    DialogLanguageSelectBinding binding;
    ISetting setting;
    public LanguageDialog(@NonNull Context context) {
        super(context);
        // Only this constructor sets the context field, which onCheckedChanged reads for
        // resources.
        this.context = context;
        setContentView();
    }

    public LanguageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView();
    }

    public LanguageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setContentView();
    }
    private void setContentView(){
        binding = DialogLanguageSelectBinding.inflate(LayoutInflater.from(getContext()));
        // The listener is attached before the check() call below, so that call can itself trigger
        // onCheckedChanged when it changes the selection.
        binding.language.setOnCheckedChangeListener(this);
        binding.rightBtn.setOnClickListener(this);
        setting = Factory.getFactory().getSetting(getContext());
        ISetting.LANGUAGE language = setting.getCurrentLanguage(getContext());
        // ENGLISH maps to english, LAO to laos, and any other value, including null, maps to
        // chinese.
        int checkedId = language == ISetting.LANGUAGE.ENGLISH?R.id.english:language == ISetting.LANGUAGE.LAO?
                R.id.laos:R.id.chinese;
        binding.language.check(checkedId);
        setContentView(binding.getRoot());
    }
    Context context;
    @Override
    public void onClick(View view) {
        int viewid = view.getId();
        // Each language id stores its language and closes, the cancel button (right_btn) closes. Any other id is ignored.
        switch (viewid){
            case R.id.right_btn:
                this.dismiss();
                break;
            case R.id.english:
                setting.setCurrentLangauge(ISetting.LANGUAGE.ENGLISH);
                this.dismiss();
                break;
            case R.id.chinese:
                setting.setCurrentLangauge(ISetting.LANGUAGE.CHINESE);
                this.dismiss();
                break;
            case R.id.laos:
                setting.setCurrentLangauge(ISetting.LANGUAGE.LAO);
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        ISetting.LANGUAGE lg = null;
        switch (i){
            case R.id.laos:
                lg = ISetting.LANGUAGE.LAO;
                break;
            case R.id.chinese:
                lg = ISetting.LANGUAGE.CHINESE;
                break;
            case R.id.english:
                lg = ISetting.LANGUAGE.ENGLISH;
                break;
        }
        // Writing only a different language skips a store when the current one is picked again. A
        // null lg comes from an id outside the three buttons, such as -1 when the group is
        // cleared, and stores nothing.
        if (lg != null && lg != setting.getCurrentLanguage(getContext())){
            setting.setCurrentLangauge(lg);
        }
        // The configuration and metrics come from these same resources and are passed back
        // unchanged, so this step sets no locale of its own.
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        resources.updateConfiguration(config, dm);
        // Every selection change closes the dialog, whether or not a language was stored.
        this.dismiss();
    }
}
