/*
 * Builds random addition or subtraction word problems and checks taps on ten numeric answer
 * buttons. onCreate binds the views, requests a banner ad, gives each button the same compare
 * handler, then calls createpuzzle for the first problem. createpuzzle writes the answer into
 * num_mone and the choices into the button texts, and every handler compares its button's number
 * with num_mone. A right tap calls play_clap, whose completion callback builds the next puzzle,
 * and the shared clapping flag keeps that to one puzzle per clap. MainActivity.type_screen is read
 * on every puzzle: 1 means addition, any other value subtraction.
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

public class Problem extends AppCompatActivity {

    /**
     * The three story lines of the current puzzle: the start amount, the change, and the question.
     */
    TextView txt_1, txt_2, txt_3;
    /**
     * Expected answer of the current puzzle; only createpuzzle writes it, and all ten click
     * handlers read it.
     */
    int num_mone;

    /**
     * Answer buttons; their texts always hold integers written by createpuzzle, which the click
     * handlers parse back.
     */
    Button btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10;
    /**
     * True from the start of a clap until its completion callback; it stops play_clap from
     * starting a second clap and a second puzzle.
     */
    boolean clapping;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);

        // The completion listener is empty, and the ad request below is made without waiting for
        // it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The listener is attached after loadAd has been called; only onAdFailedToLoad acts,
        // logging the error under the tag "tag".
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.w("tag", adError.toString());
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });



        // The buttons must be bound here, before the listeners are attached and before
        // createpuzzle writes to them at the end of onCreate.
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

        txt_1 = findViewById(R.id.TextView_1);
        txt_2 = findViewById(R.id.TextView_2);
        txt_3 = findViewById(R.id.TextView_3);


        // All ten handlers follow this pattern. They compare the number shown, not which button it
        // is, so any button whose text equals num_mone counts as right, even a wrong choice that
        // happens to match the answer.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text always parses, because createpuzzle writes only integers, some of them
                // negative.
                int num1 = Integer.parseInt(btn1.getText().toString());
                if (num_mone == num1) {
                    // The clap runs before the bck2 background is set; since the next puzzle waits
                    // for the clap to finish, the green-state background stays visible meanwhile.
                    play_clap();
                    btn1.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    // A wrong tap only marks this button with bck1; num_mone is unchanged, so the
                    // player can keep trying on the same puzzle.
                    toastit(false);
                    btn1.setBackgroundResource(R.drawable.bck1);
                }
            }

        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn2.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn2.setBackgroundResource(R.drawable.bck2);
                    toastit(true);

                } else {
                    toastit(false);
                    btn2.setBackgroundResource(R.drawable.bck1);
                }
            }

        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn3.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn3.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn3.setBackgroundResource(R.drawable.bck1);
                }
            }

        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn4.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn4.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn4.setBackgroundResource(R.drawable.bck1);
                }
            }

        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn5.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn5.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn5.setBackgroundResource(R.drawable.bck1);
                }
            }

        });

        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn6.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn6.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn6.setBackgroundResource(R.drawable.bck1);
                }
            }

        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn7.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn7.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn7.setBackgroundResource(R.drawable.bck1);
                }
            }

        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn8.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn8.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn8.setBackgroundResource(R.drawable.bck1);
                }
            }

        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn9.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn9.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn9.setBackgroundResource(R.drawable.bck1);
                }
            }

        });
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num1 = Integer.parseInt(btn10.getText().toString());
                if (num_mone == num1) {
                    play_clap();
                    btn10.setBackgroundResource(R.drawable.bck2);
                    toastit(true);
                } else {
                    toastit(false);
                    btn10.setBackgroundResource(R.drawable.bck1);
                }
            }

        });

        // Builds the first puzzle; later puzzles come only from the clap completion callback.
        createpuzzle();

    }

    /**
     * The next puzzle is built only when the clap finishes, so the correct button keeps its bck2
     * background until then. The player is not kept in a field; it releases itself in its
     * completion callback. A call while a clap plays does nothing, so one right answer brings one
     * next puzzle.
     */
    void play_clap() {
        // A second right tap during a clap still gets bck2 and a toast from its handler, but no
        // extra clap or puzzle.
        if (clapping) {
            return;
        }
        clapping = true;
        MediaPlayer clap = MediaPlayer.create(Problem.this, R.raw.clap);

        clap.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The flag is cleared before createpuzzle, so a right tap on the new puzzle can
                // start a clap again.
                clapping = false;
                createpuzzle();      //next puzzle if won
                mp.release();
            }
        });

        clap.start();
    }

    public void createpuzzle() {
        int x1, x2;
        // A fresh Random is made on each call; nothing random is kept between puzzles.
        Random ran = new Random();

        if (MainActivity.type_screen == 1) {
            // Addition: the answer is 20 to 90. With num_mone 30, nextInt(21) gives 0 to 20, so x1
            // is 1 to 21 and x2 = 30 - x1 is 9 to 29; for example x1 12 and x2 18.
            num_mone = ran.nextInt(71) + 20;
            x1 = ran.nextInt(num_mone - 10 + 1) + 1;
            x2 = num_mone - x1;
        } else {
            // Subtraction: x1 is 20 to 90 and x2 is 1 to x1 - 9, so the answer is at least 9. With
            // x1 50, x2 is 1 to 41; x2 20 gives num_mone 30.
            x1 = ran.nextInt(71) + 20;
            x2 = ran.nextInt(x1 - 10 + 1) + 1;
            num_mone = x1 - x2;
        }

        // Every button is reset to bck3, clearing the bck1 and bck2 marks left by taps on the
        // previous puzzle.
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

        // nextInt(8) + 1 gives 1 to 8, matching the cases here and in the next switch, so s_name
        // and s_item are never left null.
        int i_name = ran.nextInt(8) + 1;
        String s_item = null;
        String s_name = null;

        switch (i_name) {
            case 1:
                s_name = "Danny";
                break;
            case 2:
                s_name = "Joe";
                break;
            case 3:
                s_name = "Ran";
                break;
            case 4:
                s_name = "Din";
                break;
            case 5:
                s_name = "Roni";
                break;
            case 6:
                s_name = "Adale";
                break;
            case 7:
                s_name = "Roth";
                break;
            case 8:
                s_name = "Micheal";
                break;
            default:
                break;
        }

        // The item is picked independently of the name, so any of the 8 names can pair with any of
        // the 8 items.
        int i_item = ran.nextInt(8) + 1;
        switch (i_item) {
            case 1:
                s_item = "Books";
                break;
            case 2:
                s_item = "Feathers";
                break;
            case 3:
                s_item = "Balls";
                break;
            case 4:
                s_item = "Balloons";
                break;
            case 5:
                s_item = "Pencils";
                break;
            case 6:
                s_item = "Chairs";
                break;
            case 7:
                s_item = "Phones";
                break;
            case 8:
                s_item = "Hats";
                break;
            default:
                break;
        }

        // The two modes differ only in the verb on the second line, "get" or "gave"; the first and
        // third lines are the same.
        if (MainActivity.type_screen == 1) {
            txt_1.setText(s_name + " has " + x1 + " " + s_item);
            txt_2.setText(s_name + " get " + x2 + " " + s_item);
            txt_3.setText("who Many " + s_item + " has " + s_name + " ?");
        } else {
            txt_1.setText(s_name + " has " + x1 + " " + s_item);
            txt_2.setText(s_name + " gave " + x2 + " " + s_item);
            txt_3.setText("who Many " + s_item + " has " + s_name + " ?");
        }


        // wrong answers around the result and the given numbers
        int i_offset = ran.nextInt(3) + 1;
        // i_offset is 1 to 3 and stays fixed for the whole puzzle. Subtracted choices can fall
        // below zero, e.g. x1 1 with i_offset 3 shows -2 on btn7. parseInt accepts the minus sign.
        btn1.setText("" + (num_mone + 5));
        // Worked example with num_mone 30, x1 12, x2 18, i_offset 2: the buttons read 35, 32, 28,
        // 34, 26, 14, 10, 20, 16, 18 before the answer is placed. Choices can repeat; here btn10
        // and x2 are both 18.
        btn2.setText("" + (num_mone + (1 * i_offset)));
        btn3.setText("" + (num_mone - (1 * i_offset)));

        btn4.setText("" + (num_mone + (2 * i_offset)));
        btn5.setText("" + (num_mone - (2 * i_offset)));

        btn6.setText("" + (x1 + (1 * i_offset)));
        btn7.setText("" + (x1 - (1 * i_offset)));

        // In addition x2 can be num_mone - 1, so with i_offset 1 this wrong choice equals the
        // answer.
        btn8.setText("" + (x2 + (1 * i_offset)));
        btn9.setText("" + (x2 - (1 * i_offset)));

        // In addition x1 can be num_mone - 9; with i_offset 3 this shows num_mone itself.
        btn10.setText("" + (x1 + (3 * i_offset)));

        // i_answer_button is 1 to 10, so exactly one case runs and overwrites that button's wrong
        // choice with the answer. The default branch is never reached.
        int i_answer_button = ran.nextInt(10) + 1;
        // The answer always appears on the chosen button, and by the cases above it can also
        // appear on a second one.
        switch (i_answer_button) {
            case 1:
                btn1.setText("" + num_mone);
                break;
            case 2:
                btn2.setText("" + num_mone);
                break;
            case 3:
                btn3.setText("" + num_mone);
                break;
            case 4:
                btn4.setText("" + num_mone);
                break;
            case 5:
                btn5.setText("" + num_mone);
                break;
            case 6:
                btn6.setText("" + num_mone);
                break;
            case 7:
                btn7.setText("" + num_mone);
                break;
            case 8:
                btn8.setText("" + num_mone);
                break;
            case 9:
                btn9.setText("" + num_mone);
                break;
            case 10:
                btn10.setText("" + num_mone);
                break;
            default:
                break;
        }
    }

    /**
     * A new toast_it is built for every tap and given only whether the answer was right.
     */
    void toastit(boolean w_or_l) {
        new toast_it(Problem.this).create_toast(w_or_l);
    }
}
