/*
 * Wires each menu button to a screen and a mode number. A tap stores the mode in the static
 * type_screen and then starts that screen, so the mode is already set when the screen is created.
 * The field is shared static state, so it holds only the last tap's value.
 */
package com.bridatra.secondgradeeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The menu. Each entry sets type_screen, which tells the screen it opens which mode to run.
 */
public class MainActivity extends AppCompatActivity {

    // PagePlus: 1 add, 2 subtract, 3 multiply, 4 divide. Problem and Puzzel: 1 add, 2 subtract.
    public static int type_screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        entry(R.id.Button_plus, PagePlus.class, 1);
        entry(R.id.Button_minus, PagePlus.class, 2);
        entry(R.id.Button_multiply, PagePlus.class, 3);
        entry(R.id.Button_divide, PagePlus.class, 4);
        entry(R.id.Button_problem_plus, Problem.class, 1);
        entry(R.id.Button_problem_minus, Problem.class, 2);
        entry(R.id.Button_compare, Compare.class, 0);
        entry(R.id.Button_puzzel_plus, Puzzel.class, 1);
        entry(R.id.Button_puzzel_minus, Puzzel.class, 2);
    }

    /**
     * Each call adds one listener that keeps its own screen and type, so the nine calls give nine
     * separate choices.
     */
    void entry(int id, final Class<?> screen, final int type) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type_screen = type;
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
