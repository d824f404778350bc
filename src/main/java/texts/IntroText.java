package texts;

import com.obdeto.weightlosscoach.R;

import app.base.BaseApplication;

/**
 * The Diet tab's short introduction, shown once the program is under way (after its first day).
 */
public abstract class IntroText {

    public static CharSequence get() {
        return BaseApplication.getInstance().getText(R.string.info_diet_program_intro);
    }
}
