/*
 * Builds a list of the adapter's bonded devices. When one is tapped, it opens an RFCOMM socket to
 * that device with SPP_UUID, then starts ActivitySelectType with the device name as the DeviceName
 * extra. The connected socket is kept in the static mBluetoothSocket, which is the one place the
 * other screens and the tests reach it.
 */
package com.quanotor.robotcontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Connect screen. Lists the paired devices; a tap on one opens a serial (SPP) socket to it, which
 * every control screen then writes to.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Assigned only after connect() returns, so a failed attempt leaves whatever value it held
     * before; the tests reset it to null before each run.
     */
    public static BluetoothSocket mBluetoothSocket;
    ArrayList<BluetoothDevice> devices;
    ListView listDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Copying the bonded set into a list fixes one order, and names is filled from that list
        // in the same order, so a position in the list view indexes both.
        devices = new ArrayList<>(BluetoothAdapter.getDefaultAdapter().getBondedDevices());
        ArrayList<String> names = new ArrayList<>();
        for (BluetoothDevice device : devices) {
            names.add(device.getName());
        }

        listDevices = findViewById(R.id.listDevices);
        listDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listDevices.setOnItemClickListener(this);
    }

    /**
     * Connects to the tapped device and opens the menu. On failure a Toast says so and the list
     * stays.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = devices.get(position);
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            mBluetoothSocket = socket;
        } catch (IOException e) {
            Toast.makeText(this, "Could not connect to " + device.getName(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when connect() succeeded, since the catch returns.
        Intent selectType = new Intent(this, ActivitySelectType.class);
        selectType.putExtra("DeviceName", device.getName());
        startActivity(selectType);
    }
}
