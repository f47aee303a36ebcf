package com.brilatix.macmanager.data;

import com.brilatix.macmanager.entities.MACResponse;

import java.util.List;

import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A mobile access controller (one door-access vendor's SDK): it is started once, scans for readers,
 * lists the credentials held on the device and opens the closest door. Every call answers with a
 * {@link MACResponse}; events between calls go to the {@link MACResponseListener} given to startup.
 */
public interface MACInterface {

    boolean isOpenpathController();

    boolean isStidImplementation();

    void startScan();

    Single<MACResponse> startup(Function0<Unit> callback, MACResponseListener macListener);

    void stopScanning();

    void onDestroy();

    Single<MACResponse> startUITakeover();

    Single<MACResponse> submitSetupCode(String invitationCode);

    Single<MACResponse> generateDeviceSetupCode();

    Single<MACResponse> markDeviceAsSetup();

    Single<MACResponse> isSetup();

    Single<MACResponse> setStarted(boolean started);

    Single<List<MACResponse>> getActiveCredentials();

    Single<MACResponse> openDoor(String doorId);

    Single<MACResponse> syncDevice();

    Single<MACResponse> getLog(Function0<Unit> callback);

    Single<MACResponse> clearUser();
}
