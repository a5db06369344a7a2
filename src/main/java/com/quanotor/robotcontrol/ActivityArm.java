/*
 * Sends one-letter arm commands over the socket held in MainActivity.mBluetoothSocket, with one
 * write for each button press. onCreate makes this activity the click listener for the seven
 * command buttons and the controls button. onClick then runs the branch whose button is the
 * clicked view. Each command branch gets the socket's output stream again, writes its letter's
 * bytes, and reports an IOException with a Toast. The controls button shows a help dialog instead.
 * MainActivity.mBluetoothSocket must already hold a socket before any command is pressed.
 */
package com.quanotor.robotcontrol;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;

public class ActivityArm extends AppCompatActivity implements View.OnClickListener {


    /**
     * Every branch reassigns this from the socket before writing, so it only ever holds the stream
     * used by the most recent press.
     */
    OutputStream mmOutputStream;
    Button base_left;
    Button base_right;
    Button wrist_up;
    Button wrist_down;
    Button claw_open;
    Button claw_close;
    Button stop;
    Button controls;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arm);

        // Each of these views must exist in activity_arm, because a listener is set on every one
        // of them right below with no null check.
        controls = findViewById(R.id.controls);

        base_left = findViewById(R.id.base_left);
        base_right = findViewById(R.id.base_right);
        wrist_up = findViewById(R.id.wrist_up);
        wrist_down = findViewById(R.id.wrist_down);
        claw_open = findViewById(R.id.claw_open);
        claw_close = findViewById(R.id.claw_close);
        stop = findViewById(R.id.stop);

        base_left.setOnClickListener(this);
        base_right.setOnClickListener(this);
        wrist_up.setOnClickListener(this);
        wrist_down.setOnClickListener(this);
        claw_open.setOnClickListener(this);
        claw_close.setOnClickListener(this);
        stop.setOnClickListener(this);
        controls.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        // The branches are separate ifs, not else-ifs, but a view can equal at most one field, so
        // only one branch runs per click. Letters map as base left a, base right b, wrist up c,
        // wrist down d, claw open e, claw close f, stop g.
        if (v == base_left){
            // An IOException from getting the stream or from writing is printed, and a Toast says
            // the command was not sent.
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "a";
                // Each letter encodes to one byte, so "a" writes the single byte 0x61.
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v== base_right){
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "b";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }

        if (v == wrist_up){
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "c";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }


        if (v == wrist_down){
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "d";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }


        if (v == claw_open){
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "e";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }


        if (v == claw_close){
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                // Here f closes the claw, while the vehicle screen sends f for forward, so the
                // byte alone does not show which screen sent it.
                String command = "f";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }


        // Stop sends g on this screen, whereas the vehicle screen uses s for its stop.
        if (v == stop){
            try {
                mmOutputStream = MainActivity.mBluetoothSocket.getOutputStream();
                String command = "g";
                mmOutputStream.write(command.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.command_not_sent, Toast.LENGTH_SHORT).show();
            }
        }
        if (v == controls){

            // The dialog text comes from the arm_controls string. The OK button has no listener,
            // so pressing it only closes the dialog, and nothing is written to the socket.
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
            builder.setTitle("Controls");
            builder.setMessage(R.string.arm_controls);
            builder.setPositiveButton("OK", null);
            builder.show();

        }


    }
}
