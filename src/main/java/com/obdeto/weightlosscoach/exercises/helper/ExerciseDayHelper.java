/*
 * Static helpers for the exercise-day screens: text formatting, durations, resource lookup, sound
 * cues, video release and one text-to-speech engine that all callers share through a static field.
 * initTextToSpeech creates the engine and takes audio focus. speak and stopSpeaking use that
 * engine. releaseTextToSpeech shuts it down and clears the field, so a later call builds a fresh
 * engine. Voice cues and speech both go quiet when the voice_feedback preference is false; it
 * defaults to true.
 */
package com.obdeto.weightlosscoach.exercises.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;

import app.base.BaseActivity;
import app.base.BaseApplication;

import com.obdeto.weightlosscoach.R;
import com.obdeto.weightlosscoach.exercises.ExerciseDayActivity;
import com.obdeto.weightlosscoach.models.ExerciseDay;
import com.obdeto.weightlosscoach.models.sub_model.ActionFile;
import com.obdeto.weightlosscoach.widgets.ExerciseVideoView;
import com.google.gson.reflect.TypeToken;

import audio.AudioFocusHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.FileUtils;
import app.util.TextHelper;
import json.JsonHelper;
import prefs.Preferences;

public abstract class ExerciseDayHelper {

	/**
	 * Shared engine. It is null until initTextToSpeech runs, and null again after
	 * releaseTextToSpeech.
	 */
	private static TextToSpeech textToSpeech;

	static TextToSpeech getTextToSpeech () {
		return textToSpeech;
	}

	public static CharSequence formatSpannedText ( String detailText ) {
		try {
			// Each sentence break becomes a blank line, so "Stand. Bend" turns into
			// "Stand.\n\nBend".
			detailText = detailText.replaceAll("\\. ", ".\n\n");
			SpannableString spannable = new SpannableString(detailText);
			Pattern pattern = Pattern.compile("\n\n");
			Matcher matcher = pattern.matcher(detailText);
			while (matcher.find()) {
				// The span covers only the second newline of each pair (start + 1 to end). In
				// "Stand.\n\nBend" the match is 6 to 8, so characters 7 to 8 get 8dp and the blank
				// line shrinks while the text keeps its size.
				spannable.setSpan(new AbsoluteSizeSpan(8, true), matcher.start() + 1, matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return spannable;
		}
		catch (Exception e) {
			e.printStackTrace();
			// If building the spans fails, the same line breaks come back as plain text.
			return detailText.replaceAll("\\. ", ".\n\n");
		}
	}

	public static void sendPlaybackStartedBroadcast ( BaseActivity activity ) {
		Intent intent = new Intent("com.obdeto.weightlosscoach.exercises.PLAYBACK_STARTED");
		intent.setPackage(activity.getPackageName());
		activity.sendBroadcast(intent);
	}

	public static Intent createExerciseDayIntent ( BaseActivity activity, ExerciseDay day ) {
		Intent intent = new Intent(activity, ExerciseDayActivity.class);
		intent.putExtra("droid_intent_item", day);
		return intent;
	}

	public static void releaseTextToSpeech () {
		// Audio focus is given up first, even when no engine exists.
		AudioFocusHelper.getInstance(BaseApplication.getInstance()).release();
		if (ExerciseDayHelper.textToSpeech != null) {
			// A short silence queued with QUEUE_FLUSH drops anything still waiting before stop and
			// shutdown.
			ExerciseDayHelper.textToSpeech.playSilence(10, TextToSpeech.QUEUE_FLUSH, null);
			ExerciseDayHelper.textToSpeech.stop();
			ExerciseDayHelper.textToSpeech.shutdown();
			// Clearing the field lets initTextToSpeech build a new engine next time.
			ExerciseDayHelper.textToSpeech = null;
		}
	}

	public static String formatDuration ( Context context, int timeInSeconds ) {
		// Example: 125 gives 2 and 5 and uses the minute-and-seconds form. 120 drops the seconds
		// part. 45 and 0 use only the seconds label.
		int minutes = timeInSeconds / 60;
		int seconds = timeInSeconds % 60;
		if (minutes > 0) {
			if (seconds > 0) {
				return minutes + " " + context.getString(R.string.label_minute) + " " + seconds + " " + context.getString(R.string.label_seconds);
			}
			else {
				return minutes + " " + context.getString(R.string.label_minute);
			}
		}
		else {
			return seconds + " " + context.getString(R.string.label_seconds);
		}
	}

	public static ArrayList loadActionFiles () {
		String allFileJson = FileUtils.readAssetAsString("exercises/file_data.json");
		Type type = new TypeToken<ArrayList<ActionFile>>() {
		}.getType();
		// Gson needs the TypeToken to build ActionFile objects rather than generic maps. The list
		// comes back untyped.
		return JsonHelper.getGson().fromJson(allFileJson, type);
	}

	public static String findFileIdForAction ( ArrayList fileList, ExerciseDay.ExerciseItem item ) {
		// Linear scan in which the first entry with a matching actionId wins. Null means no entry
		// matched. Every entry must be an ActionFile or the cast throws.
		for (Object entry : fileList) {
			ActionFile actionFile = (ActionFile) entry;
			if (actionFile.actionId == item.actionId) {
				return actionFile.fileId;
			}
		}
		return null;
	}

	public static int toMillis ( float value ) {
		// 1.5 becomes 1500. The cast truncates, so 0.0019 becomes 1.
		return (int) (1000.0f * value);
	}

	public static String getLocalizedString ( Context context, String id ) {
		if (context == null || TextHelper.isBlank(id)) {
			return "";
		}
		// Looks the name up among string resources at runtime. An unknown name yields 0, which
		// getString rejects with Resources.NotFoundException.
		int stringId = context.getResources().getIdentifier(id, "string", context.getPackageName());
		return TextHelper.capitalize(context.getString(stringId));
	}

	public static void initTextToSpeech () {
		// Focus is requested on every call, while the engine is created only when the field is
		// null.
		AudioFocusHelper.getInstance(BaseApplication.getInstance()).requestFocus();
		if (textToSpeech == null) {
			textToSpeech = new TextToSpeech(BaseApplication.getInstance(), new TextToSpeech.OnInitListener() {
				@Override
				public void onInit ( int status ) {
					// onInit runs later, once the engine is ready, so the language is chosen only
					// after construction returns.
					if (status != TextToSpeech.ERROR) {
						try {
							// The default locale is kept if it is supported at language, country
							// or variant level.
							if (getTextToSpeech().isLanguageAvailable(Locale.getDefault()) == TextToSpeech.LANG_COUNTRY_AVAILABLE || getTextToSpeech().isLanguageAvailable(Locale.getDefault()) == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE || getTextToSpeech().isLanguageAvailable(Locale.getDefault()) == TextToSpeech.LANG_AVAILABLE) {
								getTextToSpeech().setLanguage(Locale.getDefault());
							}
							else {
								// fall back to US English when the device language is not supported
								getTextToSpeech().setLanguage(Locale.US);
							}
						}
						catch (Exception e) {
						}
					}
				}
			});
		}
	}

	public static boolean isTallScreen ( BaseActivity activity ) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A 2340x1080 screen gives about 2.17 and counts as tall. A 1920x1080 screen gives about
		// 1.78 and does not. In landscape the ratio drops below 1.
		float screenRatio = (float) metrics.heightPixels / metrics.widthPixels;
		if (screenRatio >= 1.83) {
			return true;
		}
		return false;
	}

	public static void playVoiceResource ( int resId ) {
		if (!Preferences.getBoolean("voice_feedback", true)) {
			return;
		}
		try {
			// Each call opens the raw resource and builds its own player, so cues can overlap.
			AssetFileDescriptor afd = BaseApplication.getInstance().getResources().openRawResourceFd(resId);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// setDataSource has taken what it needs, so the descriptor may be closed right away.
			afd.close();
			// Each cue has its own player, released once the sound has played.
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion ( MediaPlayer mp ) {
					mp.release();
				}
			});
			player.setLooping(false);
			// prepare is synchronous, so start can follow directly. Any failure is printed and the
			// cue is skipped.
			player.prepare();
			player.start();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopVideo ( ExerciseVideoView video ) {
		if (video == null) {
			return;
		}
		try {
			video.releasePlayer();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void speak ( String statement ) {
		// Creates the engine lazily, so the first utterance can be queued before onInit has picked
		// a language.
		if (ExerciseDayHelper.textToSpeech == null) {
			initTextToSpeech();
		}
		if (Preferences.getBoolean("voice_feedback", true)) {
			if (!statement.contains(",")) {
				// Without commas, the statement replaces anything already queued.
				ExerciseDayHelper.textToSpeech.speak(statement, TextToSpeech.QUEUE_FLUSH, null, null);
			}
			else {
				// each comma becomes a short pause between queued utterances
				String[] pauseTokens = statement.split(",");
				// Tokens are appended after whatever is already queued, and a 300 ms pause follows
				// every token, including the last. "Ready, go" queues "Ready", pause, " go",
				// pause.
				for (String token : pauseTokens) {
					ExerciseDayHelper.textToSpeech.speak(token, TextToSpeech.QUEUE_ADD, null, null);
					ExerciseDayHelper.textToSpeech.playSilentUtterance(300, TextToSpeech.QUEUE_ADD, null);
				}
			}
		}
	}

	/**
	 * The break screen calls this after binding its views. The window keeps the theme's settings,
	 * so there is nothing to change.
	 */
	public static void setupWindow () {
	}

	public static void stopSpeaking () {
		// Without an engine there is nothing to stop.
		if (ExerciseDayHelper.textToSpeech == null) {
			return;
		}
		// stop clears current and queued speech but keeps the engine for later speak calls.
		ExerciseDayHelper.textToSpeech.stop();
	}

}
