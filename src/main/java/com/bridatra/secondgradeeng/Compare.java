/*
 * Runs a comparison drill: each round shows two sums of two-digit numbers, and the child picks
 * "<", "=" or ">" for left against right. create_puzzle stores the two hidden totals in number_1
 * and number_2 and chooses whether each side shows as a sum or as its total. clickme works out the
 * right relation from those totals and colors the pressed button. A right answer starts play_clap,
 * whose completion callback builds the next round. A banner ad is also requested when the screen
 * opens.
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

public class Compare extends AppCompatActivity {


    private AdView mAdView;


    int numleft;
    int numright;
    int num_mone;


    /**
     * Both start equal, but create_puzzle in onCreate replaces them before any click can read
     * them; after that each is a sum of two addends in 10..49, so 20..98.
     */
    int number_1 = 3;
    int number_2 = 3;


    TextView txt_left;
    TextView txt_right;
    Button btn1, btn2, btn3;
    /**
     * Set by play_clap and cleared only in the clap's completion callback; while it is true,
     * play_clap returns at once.
     */
    boolean clapping;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);

        // The init callback is empty, and the banner request below is sent right away without
        // waiting for it.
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
        txt_right = findViewById(R.id.textView_right);
        txt_left = findViewById(R.id.textView_left);


        // Each button passes a fixed code to clickme (1 for "<", 2 for "=", 3 for ">"), which
        // matches the labels create_puzzle writes.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickme(1);
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickme(2);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickme(3);
            }
        });


        // The first round is built only after the buttons and text views are bound, since
        // create_puzzle writes to all five views.
        create_puzzle();
    }

    public void clickme(int num) {
        // 1 - "<" (left is smaller), 2 - "=", 3 - ">" (left is bigger)
        int answer;

        // Example: 12 + 30 on the left and 25 + 20 on the right give 42 < 45, so answer is 1 and
        // only the "<" button counts.
        if (number_1 > number_2) {
            answer = 3;
        } else if (number_1 < number_2) {
            answer = 1;
        } else if (number_1 == number_2) {
            answer = 2;
        } else {
            answer = 0;
        }

        // After a right answer the pressed button keeps bck2 until the clap ends and the next
        // round resets it. A repeated right click during the clap still toasts and recolors, but
        // play_clap returns early.
        if (answer == num) {
            play_clap();
            toastit(true);
            switch (num) {
                case 1:
                    btn1.setBackgroundResource(R.drawable.bck2);
                    break;
                case 2:
                    btn2.setBackgroundResource(R.drawable.bck2);
                    break;
                case 3:
                    btn3.setBackgroundResource(R.drawable.bck2);
                    break;
            }
        } else {
            // A wrong answer only marks the pressed button with bck1. It shows no toast and keeps
            // the round, so the child can press again.
            switch (num) {
                case 1:
                    btn1.setBackgroundResource(R.drawable.bck1);
                    break;
                case 2:
                    btn2.setBackgroundResource(R.drawable.bck1);
                    break;
                case 3:
                    btn3.setBackgroundResource(R.drawable.bck1);
                    break;
            }
        }
    }

    /**
     * Each clap builds its own player. When that sound completes, it makes the next puzzle and
     * releases that player. A call while a clap plays does nothing, so one right answer brings
     * one next puzzle.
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

        Random rn = new Random();

        // each number is two-digit, between 10 and 49
        int num1 = rn.nextInt(40) + 10;
        // nextInt(40) returns 0..39, so each addend is 10..49.
        int num2 = rn.nextInt(40) + 10;
        int num3 = rn.nextInt(40) + 10;
        int num4 = rn.nextInt(40) + 10;
        number_1 = num1 + num2;
        number_2 = num3 + num4;

        // create random number to define type string

        int form = rn.nextInt(4) + 1;

        // form only changes how each side is written, not the compared totals. Example: form 3
        // with 18 + 25 and 31 + 14 shows "43" on the left and "31 + 14" on the right.
        switch (form) {
            case 1:
                txt_left.setText(num1 + " + " + num2);
                txt_right.setText(num3 + " + " + num4);
                break;
            case 2:
                txt_left.setText(num1 + " + " + num2);
                txt_right.setText("" + number_2);
                break;
            case 3:
                txt_left.setText("" + number_1);
                txt_right.setText(num3 + " + " + num4);
                break;
            case 4:
                txt_left.setText("" + number_1);
                txt_right.setText("" + number_2);
                break;
        }

        // Clears the right and wrong marks from the last round back to the neutral bck3 look.
        btn1.setBackgroundResource(R.drawable.bck3);
        btn2.setBackgroundResource(R.drawable.bck3);
        btn3.setBackgroundResource(R.drawable.bck3);
        btn1.setText("<");
        btn2.setText("=");
        btn3.setText(">");
    }


    /**
     * Each call builds a new toast_it on this activity and passes type straight to create_toast.
     * true is passed after a right answer, and this class makes no other call.
     */
    void toastit(boolean type) {
        toast_it toast = new toast_it(this);
        toast.create_toast(type);
    }
}
