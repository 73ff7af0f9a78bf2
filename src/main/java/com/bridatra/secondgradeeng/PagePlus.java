/*
 * Runs a drill with one arithmetic problem per round and ten answer buttons.
 * MainActivity.type_screen picks the operation: addition, subtraction, multiplication or division.
 * create_puzzle sets numleft, numright and the answer num_mone, fills the buttons with nearby
 * wrong values, and writes the answer onto one random button. Each click compares the number shown
 * on the pressed button with num_mone. A right answer starts play_clap, and its completion
 * callback builds the next round. A banner ad is requested when the screen opens.
 */
package com.bridatra.secondgradeeng;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Random;

public class PagePlus extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Set only by create_puzzle. num_mone is the value a button must show to be right, and numleft
     * and numright are also used to build the wrong choices.
     */
    int numleft;
    int numright;
    int num_mone;

    TextView txt_up;
    TextView txt_down;
    TextView txt_type;
    Button btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn10;
    /**
     * Set by play_clap and cleared in its completion callback; while true, further right answers
     * don't start a second player.
     */
    boolean clapping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_plus);

        // The init callback is empty, and the banner is requested right away without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the ad is closed.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.w("tag", adError.toString());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }
        });

        btn1 = findViewById(R.id.Button1);
        btn2 = findViewById(R.id.Button2);
        btn3 = findViewById(R.id.Button3);
        btn4 = findViewById(R.id.Button4);
        btn5 = findViewById(R.id.Button5);
        btn6 = findViewById(R.id.Button6);
        btn7 = findViewById(R.id.Button7);
        btn8 = findViewById(R.id.Button8);
        btn9 = findViewById(R.id.Button9);
        btn10 = findViewById(R.id.Button10);

        // The ten listeners differ only in their button. Each parses its own button's current text
        // and compares it with num_mone, so a right answer depends on the value shown, not on
        // which button answer_button chose. parseInt also reads the negative values some wrong
        // choices can take.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn1.getText().toString())){
                // After a right answer the button stays bck2 until the clap ends and create_puzzle
                // resets every button.
                play_clap();
                btn1.setBackgroundResource(R.drawable.bck2);
                toastit(true);
            }
                else {
                   // A wrong answer toasts false and marks only this button with bck1. The round
                   // stays, so other buttons can still be tried.
                   toastit(false);
                    btn1.setBackgroundResource(R.drawable.bck1);
                }
        }});

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn2.getText().toString())){
                    play_clap();
                    btn2.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn2.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn3.getText().toString())){
                    play_clap();
                    btn3.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn3.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn4.getText().toString())){
                    play_clap();
                    btn4.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn4.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn5.getText().toString())){
                    play_clap();
                    btn5.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn5.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn6.getText().toString())){
                    play_clap();
                    btn6.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn6.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn7.getText().toString())){
                    play_clap();
                    btn7.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn7.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn8.getText().toString())){
                    play_clap();
                    btn8.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn8.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn9.getText().toString())){
                    play_clap();
                    btn9.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn9.setBackgroundResource(R.drawable.bck1);
                }}
        });

        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (num_mone ==Integer.parseInt(btn10.getText().toString())){
                    play_clap();
                    btn10.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                }
                else {
                    toastit(false);
                    btn10.setBackgroundResource(R.drawable.bck1);
                }}
        });




        // These lookups must stay before create_puzzle below, which writes to all three text
        // views.
        txt_down = findViewById(R.id.TextView_down);
        txt_up = findViewById(R.id.TextView_up);
        txt_type= findViewById(R.id.TextView_type);

        create_puzzle();
    }

    /**
     * Each clap builds its own player. When the sound completes, it makes the next puzzle and
     * releases that player, so the old puzzle stays up until then. A call while a clap plays does
     * nothing, so one right answer brings one next puzzle.
     */
    void play_clap() {
        if (clapping) {
            return;
        }
        clapping = true;


        final MediaPlayer mp = MediaPlayer.create(this, R.raw.clap);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                clapping = false;
                create_puzzle();
                mp.release();
            }
        });
        mp.start();


    }


    void create_puzzle() {
        // Resets every button to the neutral bck3 look, clearing marks left from the last round.
        btn1.setBackgroundResource(R.drawable.bck3);
        btn2.setBackgroundResource(R.drawable.bck3);
        btn3.setBackgroundResource(R.drawable.bck3);
        btn4.setBackgroundResource(R.drawable.bck3);
        btn5.setBackgroundResource(R.drawable.bck3);
        btn6.setBackgroundResource(R.drawable.bck3);
        btn7.setBackgroundResource(R.drawable.bck3);
        btn8.setBackgroundResource(R.drawable.bck3);
        btn9.setBackgroundResource(R.drawable.bck3);
        btn10.setBackgroundResource(R.drawable.bck3);

        Random rn = new Random();

        // type_screen is read again for each round. A value outside 1..4 matches no case and
        // leaves numleft, numright and num_mone as they were (0 before the first round).
        switch (MainActivity.type_screen) {
            case 1:
                // nextInt(71) + 20 gives 20..90, and numleft is 1..num_mone-9, so numright is at
                // least 9. Example: num_mone 35 and numleft 12 give numright 23, shown as 23 over
                // 12.
                num_mone = rn.nextInt(71) + 20; // the num between 20-90
                numleft = rn.nextInt(num_mone - 10 + 1) + 1;
                numright = num_mone - numleft;
                txt_up.setText(numright + "");
                txt_down.setText(numleft + "");
                txt_type.setText("+");
                break;
            case 2:
                  // Here the shown top number is drawn first and the answer is the difference,
                  // which is at least 9. Example: numright 50 and numleft 17 show 50 - 17, and
                  // num_mone is 33.
                  numright = rn.nextInt(71) + 20; // the num between  20-90
                  numleft = rn.nextInt(numright - 10 + 1) + 1;

                num_mone = numright - numleft;
                txt_up.setText(numright + "");
                txt_down.setText(numleft + "");
                txt_type.setText("-");
                break;
            case 3:
                  // Both factors are 2..9, so answers run 4..81; e.g. 6 X 7 gives 42.
                  numleft = rn.nextInt(8) + 2; // the num between 2-9
                  numright = rn.nextInt(8) + 2;

                num_mone = numleft * numright;
                txt_up.setText(numright + "");
                txt_down.setText(numleft + "");
                txt_type.setText("X");
                break;
            case 4:
                // for divide
                  num_mone = rn.nextInt(8) + 2;
                  numleft = rn.nextInt(8) + 2;

                numright = num_mone * numleft;

                txt_up.setText(numright + "");
                txt_down.setText(numleft + "");
                txt_type.setText(":");
                break;
        }

// insert random button option
        int offset = rn.nextInt(3) + 1;
        // Example with num_mone 35, numleft 12, numright 23 and offset 2: buttons read 45, 37, 33,
        // 39, 31, 14, 10, 25, 21, 18. A choice can match num_mone by chance, and a click on it is
        // then judged right too.
        btn1.setText((num_mone + 10) + "");
        btn2.setText((num_mone + offset*1) + "");
        btn3.setText( (num_mone - offset*1) + "");
        btn4.setText((num_mone + offset*2) + "");
        btn5.setText((num_mone - offset*2) + "");
        btn6.setText( (numleft + offset*1) + "");
        btn7.setText( (numleft - offset*1) + "");
        btn8.setText( (numright + offset*1) + "");
        btn9.setText( (numright - offset*1) + "");
        btn10.setText( (numleft + offset*3) + "");

        // One button from 1..10 is overwritten with the answer, so at least one button always
        // shows num_mone.
        int answer_button = rn.nextInt(10) + 1; // the button that shows the answer

        switch (answer_button) {
            case 1:
                btn1.setText((num_mone) + "");
                break;
            case 2:
                btn2.setText((num_mone) + "");
                break;
            case 3:
                btn3.setText((num_mone) + "");
                break;
            case 4:
                btn4.setText((num_mone) + "");
                break;
            case 5:
                btn5.setText((num_mone) + "");
                break;
            case 6:
                btn6.setText((num_mone) + "");
                break;
            case 7:
                btn7.setText((num_mone) + "");
                break;
            case 8:
                btn8.setText((num_mone) + "");
                break;
            case 9:
                btn9.setText((num_mone) + "");
                break;
            case 10:
                btn10.setText((num_mone) + "");
                break;
        }
    }


    /**
     * Each call builds a new toast_it on this activity and passes type to create_toast: true after
     * a right answer, false after a wrong one.
     */
    void toastit(boolean type) {
        toast_it toast = new toast_it(this);
        toast.create_toast(type);
    }
}
