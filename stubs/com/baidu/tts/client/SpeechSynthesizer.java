// Stand-in for Baidu TTS (com.baidu.tts.client.SpeechSynthesizer): hands the text on to android.speech.tts.TextToSpeech.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;

public class SpeechSynthesizer {

    private final TextToSpeech textToSpeech;
    private int utteranceCount;

    public SpeechSynthesizer(Context context) {
        textToSpeech = new TextToSpeech(context, null);
    }

    public int speak(String text) {
        return textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "utterance" + (++utteranceCount));
    }
}
