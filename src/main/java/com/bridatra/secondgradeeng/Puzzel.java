/*
 * Runs a 3x3 drag-and-match game: an upper grid of nine target buttons over a randomly chosen
 * picture, and a lower grid of nine buttons the player drags onto them. onCreate builds both grids
 * and the hidden retry button (id 9000), then calls createpuzzle, which shuffles both grids,
 * writes the number labels, shows every button and resets the score. Dropping lower button k
 * inside upper button k hides both and adds one to count_answer. At nine matches the retry button
 * appears, and pressing it runs createpuzzle again. createpuzzle looks up id 9000, so it must run
 * only after the retry button is added.
 */
package com.bridatra.secondgradeeng;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class Puzzel extends AppCompatActivity {
    /**
     * The params object of the button being touched, reread on every touch event. It is the same
     * object the button holds, so changing its margins and setting it back moves that button.
     */
    private RelativeLayout.LayoutParams layoutParams;
    ImageView imageback;
    Button imgbtn_num1, imgbtn_num2;
    /**
     * imgbtn_1 holds the upper targets and imgbtn_2 the lower draggable buttons; slot k of one
     * pairs with slot k of the other, and only slots 1 to 9 are filled.
     */
    Button[] imgbtn_1,imgbtn_2,btn_up;
    /**
     * Home top-left pixel of grid cell k (1 to 9, row by row) for the upper grid (_1) and the
     * lower grid (_2).
     */
    int[] place_x_1, place_y_1, place_x_2, place_y_2;
    /**
     * One params object per grid cell; createpuzzle hands these out to the buttons to place them
     * in shuffled cells.
     */
    RelativeLayout.LayoutParams[] rel_btn_tmp_1,rel_btn_tmp_2;
    int windowwidth , windowheight;
    /**
     * Matched pairs so far; createpuzzle sets it back to 0, and 9 means every pair is matched.
     */
    int count_answer;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzel);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        RelativeLayout myLayout = findViewById(R.id.my_relative_layout);
        // Kept for the touch handler, which clamps drag positions to these bounds.
        windowwidth = displayMetrics.widthPixels;
        windowheight = displayMetrics.heightPixels;
        System.out.println("width" + windowwidth);
        System.out.println("height" + windowheight);

        place_x_1 = new int[22];
        place_y_1 = new int[22];
        place_x_2 = new int[22];
        place_y_2 = new int[22];
        imgbtn_2 = new Button[22];
        imgbtn_1 = new Button[22];
        rel_btn_tmp_1 = new RelativeLayout.LayoutParams[22];
        rel_btn_tmp_2 = new RelativeLayout.LayoutParams[22];
        final ImageView img_back_puz = new ImageView(this);
        int imageResource = this.getResources().getIdentifier("drawable/backpage", null, this.getPackageName());
        img_back_puz.setImageDrawable(this.getResources().getDrawable(imageResource));
        // The backpage image is stretched over the whole screen, under everything added after it.
        RelativeLayout.LayoutParams back_puz = new RelativeLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels);
        back_puz.leftMargin = 0;
        back_puz.topMargin = 0;
        img_back_puz.setScaleType(ImageView.ScaleType.FIT_XY);
        myLayout.addView(img_back_puz, back_puz);
        imageback = new ImageView(this);
        Random rand_puz = new Random();
        // Picks one of pz1 to pz9 as the picture behind the upper grid.
        int puz_num  = (1 + rand_puz.nextInt(9));
        int imageResource_puz = getBaseContext().getResources().getIdentifier("pz"+puz_num, "drawable", this.getPackageName());
        Drawable puz_image = getResources().getDrawable(imageResource_puz);
        imageback.setImageDrawable(puz_image);
        // Square picture three fifths of the screen width wide, e.g. width 1080 gives 216 * 3 =
        // 648 pixels, placed where the upper grid's cells lie.
        RelativeLayout.LayoutParams back_puz1 = new RelativeLayout.LayoutParams(displayMetrics.widthPixels / 5 * 3, displayMetrics.widthPixels / 5 * 3);
        back_puz1.leftMargin = displayMetrics.widthPixels / 5;
        back_puz1.topMargin = displayMetrics.heightPixels / 12;
        myLayout.addView(imageback, back_puz1);
        int plc_index = 0;
        // Cells are a fifth of the width apart in both directions. For 1080x1920, x is 216, 432 or
        // 648, and the upper row tops are 160, 376 and 592.
        for(int i=0;i<3;i++){
            for(int j=0;j<3;j++){
                plc_index ++;
                place_x_1[plc_index] = displayMetrics.widthPixels/5 + displayMetrics.widthPixels *j/5;
                place_y_1[plc_index] = displayMetrics.heightPixels/12 + displayMetrics.widthPixels *i/5;

                place_x_2[plc_index] = displayMetrics.widthPixels/5 + displayMetrics.widthPixels *j/5;
                // The lower grid starts at 13/24 of the height: 1920 / 24 * 13 = 1040, then 1256
                // and 1472.
                place_y_2[plc_index] = displayMetrics.heightPixels/24*13 + displayMetrics.widthPixels *i/5;
            }
        }



        // Counts 1001 to 1009, so img_btn_id_1 - 1000 gives the slot k from 1 to 9.
        int img_btn_id_1 = 1000;
        for (int i = 0; i < 3; i++) {
            for (int j=0 ; j < 3 ; j++) {
                img_btn_id_1 = img_btn_id_1 + 1;
                imgbtn_1[img_btn_id_1 - 1000] = new Button(this);
                imgbtn_2[img_btn_id_1 - 1000] = new Button(this);
                imgbtn_1[img_btn_id_1 - 1000].setId(img_btn_id_1);
                imgbtn_2[img_btn_id_1 - 1000].setId(img_btn_id_1 + 1000);
                rel_btn_tmp_1[img_btn_id_1 - 1000] = new RelativeLayout.LayoutParams(displayMetrics.widthPixels/5, displayMetrics.widthPixels/5);
                rel_btn_tmp_1[img_btn_id_1 - 1000].leftMargin = place_x_1[img_btn_id_1 - 1000];
                rel_btn_tmp_1[img_btn_id_1 - 1000].topMargin = place_y_1[img_btn_id_1 - 1000];
                imgbtn_1[img_btn_id_1 - 1000].setBackgroundResource(R.drawable.what1);
                // This replaces the id set two lines up, so upper button k ends with id 3000 + k.
                imgbtn_1[img_btn_id_1 - 1000].setId(img_btn_id_1 + 2000);
                myLayout.addView(imgbtn_1[img_btn_id_1 - 1000], rel_btn_tmp_1[img_btn_id_1 - 1000]);
                final int img_btn_id_vis = img_btn_id_1 + 1000;

                rel_btn_tmp_2[img_btn_id_1 - 1000] = new RelativeLayout.LayoutParams(displayMetrics.widthPixels/5, displayMetrics.widthPixels/5);
                rel_btn_tmp_2[img_btn_id_1 - 1000].leftMargin = place_x_2[img_btn_id_1 - 1000];
                rel_btn_tmp_2[img_btn_id_1 - 1000].topMargin = place_y_2[img_btn_id_1 - 1000];
                imgbtn_2[img_btn_id_1 - 1000].setBackgroundResource(R.drawable.what5);
                myLayout.addView(imgbtn_2[img_btn_id_1 - 1000], rel_btn_tmp_2[img_btn_id_1 - 1000]);


                // Lower button k keeps id 2000 + k, so adding 1000 in the touch handler finds
                // upper button k.
                imgbtn_2[img_btn_id_1 - 1000].setId(img_btn_id_vis);
                imgbtn_2[img_btn_id_1 - 1000].setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        // Draws the dragged button above the other buttons while it moves.
                        v.bringToFront();
                        Button btn_up_1 = findViewById(v.getId() + 1000);
                        // The finger's screen point, taken into the layout's own coordinates,
                        // where the margins and the target's position are.
                        int[] layout_on_screen = new int[2];
                        myLayout.getLocationOnScreen(layout_on_screen);
                        int pos_x_up = (int) event.getRawX() - layout_on_screen[0];
                        int pos_y_up = (int) event.getRawY() - layout_on_screen[1];
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                break;
                            case MotionEvent.ACTION_MOVE:
                                System.out.println("value of x" + pos_x_up);
                                System.out.println("value of y" + pos_y_up);
                                // Only the upper bound is clamped; a finger left of or above the
                                // layout gives negative margins.
                                if (pos_x_up > windowwidth ){
                                    pos_x_up = windowwidth;
                                }
                                if (pos_y_up > windowheight ){
                                    pos_y_up = windowheight;
                                }

                                // Puts the button's top-left corner 25 pixels up and left of the
                                // finger.
                                layoutParams.leftMargin = pos_x_up - 25;
                                layoutParams.topMargin = pos_y_up - 25;
                                v.setLayoutParams(layoutParams);
                                break;
                            case MotionEvent.ACTION_UP:
                                // A drop counts only when the finger's point falls strictly inside
                                // a 100-pixel square starting at the target's top-left corner.
                                if(pos_x_up > btn_up_1.getLeft() && pos_x_up < (btn_up_1.getLeft() + 100) && pos_y_up > btn_up_1.getTop() && pos_y_up < (btn_up_1.getTop() + 100)){
                                    // Hiding both ends the pair, since an invisible button gets no
                                    // more touches.
                                    btn_up_1.setVisibility(View.INVISIBLE);
                                    v.setVisibility(View.INVISIBLE);
                                    count_answer ++;

                                }
                                // Checked on every release, including drops that miss.
                                if(count_answer == 9){
                                    Button retry = findViewById(9000);
                                    retry.setVisibility(View.VISIBLE);
                                    // Shows the fixed message with the current count appended.
                                    Toast.makeText(getApplicationContext(),"כל הכבוד"+count_answer,Toast.LENGTH_SHORT).show();
                                }

                                break;
                            case MotionEvent.ACTION_POINTER_DOWN:
                                break;
                            case MotionEvent.ACTION_POINTER_UP:
                                break;
                        }
                        // Returning true claims the gesture, so the later MOVE and UP events reach
                        // this listener.
                        return true;
                    }
                });

            }
        }
        //retry button
        Button retry = new Button(this);
        retry.setId(9000);
        // Centered across the screen, e.g. for 1080x1920 a 216x384 button at left 432, top 960 -
        // 216 = 744.
        RelativeLayout.LayoutParams retry_layout = new RelativeLayout.LayoutParams(displayMetrics.widthPixels/5,displayMetrics.heightPixels/5);
        retry_layout.leftMargin = displayMetrics.widthPixels/2 - displayMetrics.widthPixels/5/2;
        retry_layout.topMargin = displayMetrics.heightPixels/2 - displayMetrics.widthPixels/5;
        retry.setBackgroundResource(R.drawable.retry);
        retry.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createpuzzle();

            }
        });
        myLayout.addView(retry,retry_layout);


        // Runs after the retry button is added, because createpuzzle finds it by id 9000.
        createpuzzle();

    }

    //we create the puzzel number,answers
    public void createpuzzle(){
        DisplayMetrics disp = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(disp);
        // Dragging changes the margins of these shared objects in place, so fresh ones are built
        // each time to send the lower buttons back to their home cells.
        for(int i=1;i<=9;i++){
            rel_btn_tmp_2[i] = new RelativeLayout.LayoutParams((disp.widthPixels/5), disp.widthPixels/5);
            rel_btn_tmp_2[i].leftMargin = place_x_2[i];
            rel_btn_tmp_2[i].topMargin = place_y_2[i];
        }
        Random r1 = new Random();
        // Each of the three cases gives every cell to exactly one button in each grid.
        int rnd_arrangement = (1 + r1.nextInt(3));
        switch(rnd_arrangement){
            case 1:
                imgbtn_1[1].setLayoutParams(rel_btn_tmp_1[1]);
                imgbtn_1[2].setLayoutParams(rel_btn_tmp_1[2]);
                imgbtn_1[3].setLayoutParams(rel_btn_tmp_1[5]);
                imgbtn_1[4].setLayoutParams(rel_btn_tmp_1[6]);
                imgbtn_1[5].setLayoutParams(rel_btn_tmp_1[7]);
                imgbtn_1[6].setLayoutParams(rel_btn_tmp_1[3]);
                imgbtn_1[7].setLayoutParams(rel_btn_tmp_1[4]);
                imgbtn_1[8].setLayoutParams(rel_btn_tmp_1[8]);
                imgbtn_1[9].setLayoutParams(rel_btn_tmp_1[9]);

                imgbtn_2[1].setLayoutParams(rel_btn_tmp_2[1]);
                imgbtn_2[2].setLayoutParams(rel_btn_tmp_2[8]);
                imgbtn_2[3].setLayoutParams(rel_btn_tmp_2[3]);
                imgbtn_2[4].setLayoutParams(rel_btn_tmp_2[9]);
                imgbtn_2[5].setLayoutParams(rel_btn_tmp_2[5]);
                imgbtn_2[6].setLayoutParams(rel_btn_tmp_2[6]);
                imgbtn_2[7].setLayoutParams(rel_btn_tmp_2[7]);
                imgbtn_2[8].setLayoutParams(rel_btn_tmp_2[2]);
                imgbtn_2[9].setLayoutParams(rel_btn_tmp_2[4]);
                break;
            case 2:
                imgbtn_1[1].setLayoutParams(rel_btn_tmp_1[1]);
                imgbtn_1[2].setLayoutParams(rel_btn_tmp_1[9]);
                imgbtn_1[3].setLayoutParams(rel_btn_tmp_1[8]);
                imgbtn_1[4].setLayoutParams(rel_btn_tmp_1[6]);
                imgbtn_1[5].setLayoutParams(rel_btn_tmp_1[5]);
                imgbtn_1[6].setLayoutParams(rel_btn_tmp_1[4]);
                imgbtn_1[7].setLayoutParams(rel_btn_tmp_1[7]);
                imgbtn_1[8].setLayoutParams(rel_btn_tmp_1[3]);
                imgbtn_1[9].setLayoutParams(rel_btn_tmp_1[2]);

                imgbtn_2[1].setLayoutParams(rel_btn_tmp_2[1]);
                imgbtn_2[2].setLayoutParams(rel_btn_tmp_2[2]);
                imgbtn_2[3].setLayoutParams(rel_btn_tmp_2[8]);
                imgbtn_2[4].setLayoutParams(rel_btn_tmp_2[9]);
                imgbtn_2[5].setLayoutParams(rel_btn_tmp_2[5]);
                imgbtn_2[6].setLayoutParams(rel_btn_tmp_2[6]);
                imgbtn_2[7].setLayoutParams(rel_btn_tmp_2[7]);
                imgbtn_2[8].setLayoutParams(rel_btn_tmp_2[3]);
                imgbtn_2[9].setLayoutParams(rel_btn_tmp_2[4]);
                break;
            case 3:
                imgbtn_1[1].setLayoutParams(rel_btn_tmp_1[1]);
                imgbtn_1[2].setLayoutParams(rel_btn_tmp_1[2]);
                imgbtn_1[3].setLayoutParams(rel_btn_tmp_1[7]);
                imgbtn_1[4].setLayoutParams(rel_btn_tmp_1[6]);
                imgbtn_1[5].setLayoutParams(rel_btn_tmp_1[8]);
                imgbtn_1[6].setLayoutParams(rel_btn_tmp_1[3]);
                imgbtn_1[7].setLayoutParams(rel_btn_tmp_1[4]);
                imgbtn_1[8].setLayoutParams(rel_btn_tmp_1[5]);
                imgbtn_1[9].setLayoutParams(rel_btn_tmp_1[9]);

                imgbtn_2[1].setLayoutParams(rel_btn_tmp_2[9]);
                imgbtn_2[2].setLayoutParams(rel_btn_tmp_2[8]);
                imgbtn_2[3].setLayoutParams(rel_btn_tmp_2[7]);
                imgbtn_2[4].setLayoutParams(rel_btn_tmp_2[4]);
                imgbtn_2[5].setLayoutParams(rel_btn_tmp_2[5]);
                imgbtn_2[6].setLayoutParams(rel_btn_tmp_2[6]);
                imgbtn_2[7].setLayoutParams(rel_btn_tmp_2[3]);
                imgbtn_2[8].setLayoutParams(rel_btn_tmp_2[2]);
                imgbtn_2[9].setLayoutParams(rel_btn_tmp_2[1]);
                break;
        }
        // Type 1 labels use addition, every other value uses subtraction.
        if(MainActivity.type_screen == 1 ){
            Random rndm = new Random();
            int num = (15 + rndm.nextInt(8));
            // num is 15 to 22, and arr_num is 2 to num, so arr_num2 is 0 to num - 2. For example
            // num 18 and arr_num 7 give the label "7+11".
            int arr_num=(2 + rndm.nextInt((num-2)+1));

            int arr_num2 = num - arr_num;

            for(int i=1;i<=9;i++){
                imgbtn_1[i].setVisibility(View.VISIBLE);
                imgbtn_2[i].setVisibility(View.VISIBLE);
                // Upper button k shows num, and lower button k shows two numbers that add up to
                // it.
                imgbtn_1[i].setText(""+num);
                imgbtn_2[i].setText(""+arr_num+"+"+arr_num2);
                // Each next target is 1 to 10 larger, so all nine targets differ.
                num = 1 + num + rndm.nextInt(10);
                arr_num=(2 + rndm.nextInt((num-2)+1));
                arr_num2 = num - arr_num;
            }
        }else{
            Random rndm = new Random();

            int num = 5 + rndm.nextInt(11);
            int pnt = 1 + rndm.nextInt(20);
            int pnt2 = num + pnt;
            // pntsum always equals -pnt. For example num 10 and pnt 4 give pnt2 14 and pntsum -4.
            int pntsum = num - pnt2;

            for(int i=1;i<=9;i++){
                imgbtn_1[i].setVisibility(View.VISIBLE);
                imgbtn_2[i].setVisibility(View.VISIBLE);
                imgbtn_1[i].setText(""+num);
                // Joining the two numbers lets the minus sign of the negative pntsum form the
                // expression, here "14-4", which equals num.
                imgbtn_2[i].setText(""+pnt2+pntsum);
                num = 1 + num + rndm.nextInt(7);
                // From the second cell on, pnt2 is num + 1 to num + 10, so pntsum is -1 to -10.
                pnt = 1 + num + rndm.nextInt(10);
                pnt2 = pnt;
                pntsum = num - pnt2;
            }

        }
        // Hidden again until the next nine matches; the buttons shown above include pairs hidden
        // by earlier matches.
        Button retry = findViewById(9000);
        retry.setVisibility(View.INVISIBLE);
        count_answer = 0;
    }


    /**
     * Shows the custom centered toast: the "Very Good!" text when success is true, "Try Again"
     * otherwise.
     */
    void toastit(boolean success){
        toast_it ts = new toast_it(Puzzel.this);
        ts.create_toast(success);
    }

}
