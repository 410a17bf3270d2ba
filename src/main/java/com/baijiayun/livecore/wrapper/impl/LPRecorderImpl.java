/*
 * Drives the local audio and video uplink on top of a LivePlayer. It asks the room server for a
 * publish session, opens a TCP or UDP stream to the address in the reply, and then attaches, mutes
 * or detaches the microphone and camera. Public calls such as attachAudio, setLinkType and publish
 * go through the tryAttach/tryDetach helpers and publishOnTCP/publishOnUDP. Server replies arrive
 * through Rx subscriptions, mostly handled on the Android main thread. The session field is the
 * pivot: while it is empty, attach requests are parked as pending flags and replayed in
 * onMediaPublishRes once the server answers. Link type, mic, camera, definition and beauty state
 * live in LPKVOSubject fields that callers observe, and release completes the subjects and
 * disposes the subscriptions.
 */
package com.baijiayun.livecore.wrapper.impl;

import android.hardware.Camera;
import android.text.TextUtils;
import android.view.View;

import com.baijia.baijiashilian.liveplayer.LivePlayer;
import com.baijia.baijiashilian.liveplayer.LivePlayerInfo;
import com.baijia.baijiashilian.liveplayer.camera.CameraGLSurfaceView;
import com.baijia.baijiashilian.liveplayer.camera.CameraGLTextureView;
import com.baijiayun.bjyrtcengine.BJYRtcEngine;
import com.baijiayun.bjyrtcengine.BJYRtcEventObserver;
import com.baijiayun.bjyrtcengine.Defines.BJYRtcCommon;
import com.baijiayun.livecore.alilog.AliYunLogHelper;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LPSDKContext;
import com.baijiayun.livecore.models.LPIpAddress;
import com.baijiayun.livecore.models.LPMediaPublishReqModel;
import com.baijiayun.livecore.models.LPMediaResolutionModel;
import com.baijiayun.livecore.models.LPVideoScreenshot;
import com.baijiayun.livecore.models.roomresponse.LPResRoomLinkTypeChangeModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiayun.livecore.models.roomresponse.LPResRoomMediaPublishResModel;
import com.baijiayun.livecore.utils.LPKVOSubject;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.livecore.viewmodels.debug.IDebugLink;
import com.baijiayun.livecore.viewmodels.debug.DebugLinkEvent;
import com.baijiayun.livecore.wrapper.LPRecorder;
import com.baijiayun.livecore.wrapper.util.StreamUrlBuilder;
import com.baijiayun.livecore.wrapper.listener.LPAVListener;
import com.baijiayun.livecore.wrapper.model.LPMediaServerInfoModel;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.subjects.PublishSubject;

/**
 * Also acts as an IDebugLink: events pushed into debugPublishSubject can set debugLink, which then
 * overrides the uplink address and link type used by this recorder.
 */
public class LPRecorderImpl implements IDebugLink, LPRecorder {
    public final String TAG = LPRecorder.class.getName();
    public LPMediaServerInfoModel mediaServerInfo;
    /**
     * Folded into the stream name modulo 999 each time a stream opens, and incremented only in
     * setLinkType when the partner avConfig.indexChange is 0; for example an index of 1005 gives
     * the name suffix 6.
     */
    public int publishIndex;
    /**
     * session comes from the latest publish response and is cleared on every unpublish; while it
     * is empty, publishOnTCP/publishOnUDP send a new publish request instead of opening a stream.
     * ip and port hold the server-assigned uplink address.
     */
    public String session, ip;
    /**
     * Reported with getUpLinkServer; falls back to the ip when a publish response carries no tag.
     */
    public String tag;
    public int port;
    /**
     * Holds -1 until publishAV has returned an id.
     */
    public int streamId = -1;
    public String streamName = "";

    /**
     * Set by setPreview; tryAttachVideo reads its aspect ratio, so setPreview has to run before
     * any video attach.
     */
    public LPCameraView cameraView;
    // set while a publish request waits for the server's response
    public boolean publishRequesting = false;
    /**
     * Only toggled by switchCamera from an initial true; it is not read back from the camera
     * hardware.
     */
    public boolean frontCamera = true;

    /**
     * When non-null, its link type and address win in getLinkType, getUpLinkServer and publish,
     * and setLinkType refuses to run.
     */
    public DebugLinkEvent debugLink;
    public LivePlayer livePlayer;

    /**
     * The single definition listed in the next publish request; switchResolution swaps it among
     * the three presets below.
     */
    public LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel currentDefinition;
    public LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel lowDefinition;
    public LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel highDefinition;
    public LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel definition720p;
    public LPSDKContext sdkContext;

    /**
     * Set when video or audio is requested before a session exists; onMediaPublishRes replays the
     * request and clears the flag, and the detach paths clear it to cancel a parked attach.
     */
    public boolean pendingAttachVideo;
    public boolean pendingAttachAudio;
    /**
     * True when the mic was turned off while video stayed attached: the audio track is still
     * attached in the player but muted, and isAudioAttached then reports false.
     */
    public boolean audioMuted;
    /**
     * A single instance reused and refreshed by every getResolution call.
     */
    public LPMediaResolutionModel resolutionModel;

    /**
     * Gate for setLinkType, computed by initLinkTypeSwitchable and recomputed by onLinkTypeChange.
     */
    public boolean linkTypeSwitchable;
    /**
     * Raised by setLinkType and lowered by the next publish response; while it is true,
     * notifyMediaStateChanged sends nothing.
     */
    public boolean linkTypeChanging = false;
    /**
     * Sent as preferredCDN in publish requests; setTcpWithCdn sets it and a switch to UDP clears
     * it.
     */
    public String preferredCdn;

    public Disposable mediaPublishResSubscription, mediaRemoteControlSubscription;
    public Disposable mediaRemoteControlDenySubscription, reLoginSubscription, debugSubscription;

    /**
     * Relays remote-control commands to observers after onMediaRemoteControl has echoed them to
     * the server; created in subscribeObservers and completed in unSubscribeObservers.
     */
    public PublishSubject<LPResRoomMediaControlModel> mediaControlSubject;
    public PublishSubject<LPResRoomMediaControlModel> mediaControlDenySubject;
    public PublishSubject<DebugLinkEvent> debugPublishSubject;

    public View preview;

    public LPKVOSubject<LPConstants.LPLinkType> linkTypeSubject;
    public LPKVOSubject<LPConstants.LPResolutionType> videoDefinitionSubject;
    public LPKVOSubject<Boolean> micOnSubject;
    public LPKVOSubject<Boolean> cameraOnSubject;
    public LPKVOSubject<Boolean> debugStateSubject;
    public LPKVOSubject<Boolean> beautyFilterSubject;
    public LPKVOSubject<byte[]> audioDataSubject;

    /**
     * Builds three publish presets (Std, High, _720P), each using the room's audio codec, and
     * starts on the low one. Subscriptions are made last, so every field a handler touches already
     * exists when the first event can arrive.
     */
    public LPRecorderImpl(LivePlayer livePlayer, LPMediaServerInfoModel mediaServerInfo, LPSDKContext sdkContext) {
        this.sdkContext = sdkContext;
        this.livePlayer = livePlayer;
        this.mediaServerInfo = mediaServerInfo;
        publishIndex = 0;

        // The link type starts from the server info's upLinkType, and the definition subject
        // starts at LOW to match currentDefinition.
        linkTypeSubject = new LPKVOSubject<>(mediaServerInfo.upLinkType);
        cameraOnSubject = new LPKVOSubject<>(false);
        micOnSubject = new LPKVOSubject<>(false);
        debugStateSubject = new LPKVOSubject<>(true);
        beautyFilterSubject = new LPKVOSubject<>(false);
        videoDefinitionSubject = new LPKVOSubject<>(LPConstants.LPResolutionType.LOW);
        audioDataSubject = new LPKVOSubject<>();
        linkTypeSubject.setParameter(mediaServerInfo.upLinkType);

        lowDefinition = new LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel(LPConstants.VideoDefinition.Std,
                320, 240, 15, 196, sdkContext.getRoomInfo().audioCodec);
        highDefinition = new LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel(LPConstants.VideoDefinition.High,
                640, 480, 15, 400, sdkContext.getRoomInfo().audioCodec);
        definition720p = new LPMediaPublishReqModel.LPMediaPublishReqDefinitionModel(LPConstants.VideoDefinition._720P,
                1280, 720, 25, 1000, sdkContext.getRoomInfo().audioCodec);
        currentDefinition = lowDefinition;

        initLinkTypeSwitchable();
        subscribeObservers();
    }

    /**
     * Runs on the main thread for each publish response. It stores the session and address, then
     * calls publish(), which now finds a non-empty session and opens the stream. publishRequesting
     * must be cleared first, because publishOnTCP/publishOnUDP return at once while it is set.
     */
    private void onMediaPublishRes(LPResRoomMediaPublishResModel resModel) throws Exception {
        publishRequesting = false;
        LPLogger.d("******LPRecorderImpl", "getObservableOfMediaPublishRes : " + resModel.session);
        session = resModel.session;
        ip = resModel.ip;
        tag = resModel.tag;
        if (TextUtils.isEmpty(tag)) {
            tag = resModel.ip;
        }
        port = resModel.port;
        // The pending attaches below run after this call, so they see the new session instead of
        // being parked again.
        publish();
        // Ends a link switch: setLinkType stored the new type without notifying, and writing it
        // back through the notifying setter lets observers hear of it once the new stream is up.
        if (linkTypeChanging) {
            linkTypeChanging = false;
            LPKVOSubject<LPConstants.LPLinkType> subject = linkTypeSubject;
            subject.setParameter(linkTypeSubject.getParameter());
        }

        // Replays attaches parked while no session existed; audio is replayed before video, and
        // each flag is cleared after its call.
        if (pendingAttachAudio) {
            attachAudio();
            pendingAttachAudio = false;
        }
        if (pendingAttachVideo) {
            attachVideo();
            pendingAttachVideo = false;
        }
    }

    /**
     * When liveLinkTypeConsistency is 0, anyone may switch. Otherwise only a Teacher whose login
     * model has teacherSwitchable == 1 may switch; for example, with the config at 1, a student
     * gets false.
     */
    private void initLinkTypeSwitchable() {
        LPConstants.LPUserType type = sdkContext.getCurrentUser().getType();
        int linkTypeConfig = sdkContext.getPartnerConfig().liveLinkTypeConsistency;

        if (linkTypeConfig != 0) {
            boolean isTeacher = type == LPConstants.LPUserType.Teacher;
            linkTypeSwitchable = isTeacher && sdkContext.getRoomLoginModel().teacherSwitchable == 1;
        } else {
            linkTypeSwitchable = true;
        }
    }

    /**
     * Either opens a TCP stream or, with no session yet, sends a publish request and returns. The
     * response handler then calls publish() again, which comes back here with a session. Calls
     * made while a request is in flight are dropped.
     */
    private void publishOnTCP(String roomId, String ip, int port) {
        if (publishRequesting) return;
        if (TextUtils.isEmpty(session)) {
            requestMediaPublish();
            return;
        }
        // For example, a publishIndex of 1005 gives 6.
        int publishIdx = publishIndex % 999;
        streamName = StreamUrlBuilder.buildStreamName(roomId, sdkContext.getCurrentUser().getUserId(), publishIdx);

        LPIpAddress address = new LPIpAddress(ip, port);
        // For TCP the stream name is carried inside the URL and publishAV gets 0 and an empty
        // name, whereas the UDP path passes the user id and stream name as separate arguments.
        String url = StreamUrlBuilder.buildTcpUrl(address.getAll(), streamName);
        streamId = livePlayer.publishAV(url, 0, "");

        LPLogger.d(TAG, "publishOnTCP : roomId " + roomId + " : ip " + ip + " : port " + port + " : streamId " + streamId);
        AliYunLogHelper.getInstance().addDebugLog("publishOnTCP : roomId " + roomId + " : ip " + ip + " : port " + port + " : streamId " + streamId);
    }

    /**
     * Only currentDefinition is listed, so the server receives whichever preset switchResolution
     * last chose when the request is sent. session is normally null here, because callers reach
     * this when it is empty.
     */
    private void requestMediaPublish() {
        LPMediaPublishReqModel model = new LPMediaPublishReqModel();
        model.definitions = new ArrayList<>();
        model.definitions.add(currentDefinition);
        model.classId = String.valueOf(sdkContext.getRoomInfo().roomId);
        model.userId = sdkContext.getCurrentUser().userId;
        model.linkType = getLinkType();
        model.session = session;
        model.specialCustomer = sdkContext.getPartnerConfig().specialCustomer;
        model.udpForeignProxy = sdkContext.getPartnerConfig().liveUDPForeignProxy;
        model.tcpForeignProxy = sdkContext.getPartnerConfig().liveTCPForeignProxy;
        model.msConfig = sdkContext.getPartnerConfig().msConfig;
        model.userNumber = sdkContext.getCurrentUser().number;
        if (!TextUtils.isEmpty(preferredCdn)) {
            model.preferredCDN = preferredCdn;
        }
        sdkContext.getRoomServer().requestMediaPublishReq(model);
        // Set after the request is sent and cleared only by onMediaPublishRes; until then both
        // publish paths return early.
        publishRequesting = true;
    }

    /**
     * Detaches whichever tracks are attached, asks the server to unpublish the current session,
     * clears the session and closes the stream. It returns true when at least one track was
     * attached, which stopPublishing uses to decide whether to notify. audioMuted is reset because
     * the muted track is gone, and the cleared session forces a new publish request next time.
     */
    private boolean stopPublishingInternal() {
        boolean isAudioPublishing = livePlayer.isAudioAttached();
        boolean isVideoPublishing = livePlayer.isVideoAttached();

        if (isAudioPublishing) {
            livePlayer.detachAudio();
            micOnSubject.setParameter(false);
        }
        if (isVideoPublishing) {
            livePlayer.detachVideo();
            cameraOnSubject.setParameter(false);
        }
        audioMuted = false;

        sdkContext.getRoomServer().requestMediaUnPublish(String.valueOf(sdkContext.getRoomInfo().roomId),
                sdkContext.getCurrentUser().userId, session);
        session = null;
        livePlayer.publishAVClose();
        LPLogger.d(TAG, "stopPublishingInternal : publishAVClose");
        AliYunLogHelper.getInstance().addDebugLog("stopPublishingInternal : publishAVClose");
        return isVideoPublishing || isAudioPublishing;
    }

    /**
     * Same gating as publishOnTCP. The user id must parse as an int, or Integer.parseInt throws
     * NumberFormatException.
     */
    private void publishOnUDP(String roomId, String ip, int port) {
        if (publishRequesting) return;
        if (TextUtils.isEmpty(session)) {
            requestMediaPublish();
            return;
        }
        int publishIdx = publishIndex % 999;
        streamName = StreamUrlBuilder.buildStreamName(roomId, sdkContext.getCurrentUser().getUserId(), publishIdx);

        String url = StreamUrlBuilder.buildUdpUrl(ip, port);
        streamId = livePlayer.publishAV(url, Integer.parseInt(sdkContext.getCurrentUser().getUserId()), streamName);
        LPLogger.d(TAG, "publishOnUDP : roomId " + roomId + " : ip " + ip + " : port " + port + " : streamId " + streamId);
        AliYunLogHelper.getInstance().addDebugLog("publishOnUDP : roomId " + roomId + " : ip " + ip + " : port " + port + " : streamId " + streamId);
    }

    /**
     * After a re-login, if a stream was live, remembers which tracks were on, tears the stream
     * down and republishes. Because stopPublishingInternal clears the session, the publish calls
     * here only send a request, and the attach calls find no session and set the pending flags,
     * which onMediaPublishRes replays. A muted mic counts as off through isAudioAttached, so it is
     * not restored. This handler runs on whatever thread emits the re-login event, since that
     * subscription has no observeOn.
     */
    private void onReLogin(Integer value) throws Exception {
        if (isPublishing()) {
            boolean isVideoPublishing = isVideoAttached();
            boolean isAudioPublishing = isAudioAttached();

            stopPublishingInternal();

            if (getLinkType() == LPConstants.LPLinkType.TCP) {
                publishOnTCP(String.valueOf(mediaServerInfo.roomId), ip, port);
            } else {
                publishOnUDP(String.valueOf(mediaServerInfo.roomId), ip, port);
            }
            if (isAudioPublishing) {
                attachAudio();
            }
            if (isVideoPublishing) {
                attachVideo();
            }
            notifyMediaStateChanged(true);
        }
    }

    /**
     * Only when everyone is forbidden does the user's own forbid flag follow the command: inside
     * the if, the argument reduces to !model.isAudioOn(). The command is then echoed to the server
     * before it is relayed to observers.
     */
    private void onMediaRemoteControl(LPResRoomMediaControlModel model) throws Exception {
        if (sdkContext.getGlobalVM().isForbidAll())
            sdkContext.getGlobalVM().setForbidMe(!model.isAudioOn() && sdkContext.getGlobalVM().isForbidAll());
        sdkContext.getRoomServer().sendRemoteControl(sdkContext.getCurrentUser().getUserId(), model.isAudioOn(), model.isVideoOn());
        mediaControlSubject.onNext(model);
    }

    /**
     * Returns true only when the mic actually became live. Checks run in order: the class must be
     * started (error -53), audition users are ignored, a forbidden mic raises -32, and a missing
     * player returns false. By Java precedence the condition reads (not teacher/assistant and
     * forbidMe) or forbidAllAudio, so the all-audio forbid blocks teachers and assistants too.
     */
    private boolean tryAttachAudio(boolean shouldNotify) {
        if (!sdkContext.getGlobalVM().isClassStarted()) {
            sdkContext.getRoomErrorListener().onError(
                    LPError.getNewError(-53L, "上课状态才能开始推流"));
            return false;
        }
        if (sdkContext.isAudition()) return false;
        if (!sdkContext.isTeacherOrAssistant() && sdkContext.getGlobalVM().isForbidMe()
                || sdkContext.getGlobalVM().getForbidAllAudioStatus()) {
            sdkContext.getRoomErrorListener().onError(LPError.getNewError(-32L, "老师禁止打开麦克风"));
            return false;
        }
        if (livePlayer == null) return false;

        // Already live and unmuted: nothing changes.
        if (livePlayer.isAudioAttached() && !audioMuted) {
            return false;
        }

        // No session yet: park the request for onMediaPublishRes.
        if (TextUtils.isEmpty(session)) {
            pendingAttachAudio = true;
            return false;
        }
        // With video attached, an earlier mic-off only muted the track, so unmuting restores it
        // without changing the stream (notify false). A fresh attach changes the stream, so it
        // notifies true.
        if (isVideoAttached() && audioMuted) {
            AliYunLogHelper.getInstance().addDebugLog("livePlayer unMuteAudio");
            livePlayer.unmuteAudio();
            audioMuted = false;
            if (shouldNotify) {
                notifyMediaStateChanged(false);
            }
        } else if (!livePlayer.isAudioAttached()) {
            AliYunLogHelper.getInstance().addDebugLog("livePlayer attachAudio");
            livePlayer.attachAudio();
            audioMuted = false;
            if (shouldNotify) {
                notifyMediaStateChanged(true);
            }
        } else if (!audioMuted) {
            return false;
        }
        micOnSubject.setParameter(true);
        return true;
    }

    /**
     * While video stays attached, audio is muted rather than detached, so the stream keeps its
     * tracks (notify false). Without video, audio is detached, any parked audio attach is
     * cancelled, and a stream change is reported (notify true). Audition users and an unattached
     * track return false.
     */
    private boolean tryDetachAudio(boolean shouldNotify) {
        if (sdkContext.isAudition()) return false;
        if (livePlayer == null) return false;
        if (!livePlayer.isAudioAttached()) return false;

        if (isVideoAttached()) {
            AliYunLogHelper.getInstance().addDebugLog("livePlayer muteAudio");
            livePlayer.muteAudio();
            audioMuted = true;
            if (shouldNotify) {
                notifyMediaStateChanged(false);
            }
        } else {
            AliYunLogHelper.getInstance().addDebugLog("livePlayer detachAudio");
            livePlayer.detachAudio();
            pendingAttachAudio = false;
            if (shouldNotify) {
                notifyMediaStateChanged(true);
            }
        }
        micOnSubject.setParameter(false);
        return true;
    }

    /**
     * streamChanged true marks a change of the published tracks, and false a mute toggle. Nothing
     * is sent while a link switch is in progress, so the re-attach calls made during the switch
     * are not reported.
     */
    private void notifyMediaStateChanged(boolean streamChanged) {
        if (linkTypeChanging) return;
        sdkContext.getMediaVM().notifyMediaPublish(streamChanged);
    }

    private void subscribeObservers() {
        // No observeOn on this one, so onReLogin runs on the emitting thread.
        reLoginSubscription = sdkContext.getReLoginPublishSubject().subscribe(integer -> onReLogin(integer));

        mediaControlSubject = PublishSubject.create();
        // Each remote-control command is delayed by 100 ms and then handled on the main thread.
        mediaRemoteControlSubscription = sdkContext.getRoomServer().getObservableOfMediaRemoteControl()
                .delay(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onMediaRemoteControl(model));

        mediaControlDenySubject = PublishSubject.create();
        mediaRemoteControlDenySubscription = sdkContext.getRoomServer().getObservableOfMediaRemoteControlDeny()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onMediaRemoteControlDeny(model));

        // Publish responses are handled on the main thread, where they complete the request
        // started by requestMediaPublish.
        mediaPublishResSubscription = sdkContext.getRoomServer().getObservableOfMediaPublishRes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onMediaPublishRes(model));

        // Events pushed by callers into this subject are handled on the main thread by
        // onDebugLinkEvent.
        debugPublishSubject = PublishSubject.create();
        debugSubscription = debugPublishSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> onDebugLinkEvent(event));
    }

    /**
     * Completes the three subjects so their observers receive onComplete, then disposes all five
     * subscriptions.
     */
    private void unSubscribeObservers() {
        mediaControlSubject.onComplete();
        mediaControlDenySubject.onComplete();
        debugPublishSubject.onComplete();
        LPRxUtils.dispose(reLoginSubscription);
        LPRxUtils.dispose(mediaRemoteControlSubscription);
        LPRxUtils.dispose(mediaRemoteControlDenySubscription);
        LPRxUtils.dispose(mediaPublishResSubscription);
        LPRxUtils.dispose(debugSubscription);
    }

    @Override
    public void closeBeautyFilter() {
        // Level 0 turns the filter off and 1 turns it on, with the subject mirroring the choice.
        livePlayer.setBeautyLevel(0);
        beautyFilterSubject.setParameter(false);
    }

    @Override
    public void openBeautyFilter() {
        livePlayer.setBeautyLevel(1);
        beautyFilterSubject.setParameter(true);
    }

    @Override
    public void closeFlashLight() {
        livePlayer.setFlashLightStatus(false);
    }

    @Override
    public void openFlashLight() {
        livePlayer.setFlashLightStatus(true);
    }

    @Override
    public int getCameraCount() {
        return Camera.getNumberOfCameras();
    }


    /**
     * Tries video first, then audio, with per-track notifications off, and sends one
     * stream-changed notification if either track changed.
     */
    @Override
    public void attachAVideo() {
        boolean videoChanged = tryAttachVideo(false);
        boolean audioChanged = tryAttachAudio(false);
        if (videoChanged || audioChanged) {
            notifyMediaStateChanged(true);
        }
    }

    /**
     * Video goes first because tryDetachVideo also detaches a muted audio track, after which
     * tryDetachAudio finds no audio. If audio was live, the video is already gone, so
     * tryDetachAudio detaches the audio instead of muting it.
     */
    @Override
    public void detachAVideo() {
        boolean videoChanged = tryDetachVideo(false);
        boolean audioChanged = tryDetachAudio(false);
        if (videoChanged || audioChanged) {
            notifyMediaStateChanged(true);
        }
    }

    @Override
    public void attachAudio() {
        tryAttachAudio(true);
    }

    @Override
    public void detachAudio() {
        tryDetachAudio(true);
    }

    @Override
    public void attachVideo() {
        tryAttachVideo(true);
    }

    @Override
    public void detachVideo() {
        tryDetachVideo(true);
    }

    @Override
    public boolean getCameraOrientation() {
        return frontCamera;
    }

    @Override
    public PublishSubject<LPResRoomMediaControlModel> getMediaControlModelPublishSubject() {
        return mediaControlSubject;
    }

    @Override
    public PublishSubject<DebugLinkEvent> getDebugPublishSubject() {
        return debugPublishSubject;
    }

    @Override
    public LPCameraView getCameraView() {
        return cameraView;
    }

    /**
     * A debug link overrides the link type stored in the subject.
     */
    @Override
    public LPConstants.LPLinkType getLinkType() {
        if (debugLink != null) {
            return debugLink.linkType;
        } else {
            return linkTypeSubject.getParameter();
        }
    }

    public LivePlayer getLivePlayer() {
        return livePlayer;
    }

    @Override
    public LPConstants.LPResolutionType getMaxVideoDefinition() {
        return LPConstants.LPResolutionType._720;
    }

    @Override
    public Flowable<Boolean> getObservableDebugStateUI() {
        return debugStateSubject.newObservableOfParameterChanged();
    }

    /**
     * The KVO subject yields a Flowable, and this adapts it to an Observable through RxJava's
     * ObservableFromPublisher.
     */
    @Override
    public Observable<byte[]> getObservableOfAudioData() {
        Flowable<byte[]> observable = audioDataSubject.newObservableOfParameterChanged();
        if (observable == null) {
            throw null;
        }
        return new ObservableFromPublisher<>(observable);
    }

    @Override
    public Flowable<Boolean> getObservableOfBeautyFilterChange() {
        return beautyFilterSubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<Boolean> getObservableOfCameraOn() {
        return cameraOnSubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<LPConstants.LPLinkType> getObservableOfLinkType() {
        return linkTypeSubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<Boolean> getObservableOfMicOn() {
        return micOnSubject.newObservableOfParameterChanged();
    }

    /**
     * This recorder reports no network quality; the returned Flowable completes without items, as
     * do the loss-rate and screenshot streams below.
     */
    @Override
    public Flowable<LPConstants.MediaNetworkQuality> getObservableOfNetworkQuality() {
        return Flowable.empty();
    }

    @Override
    public Flowable<BJYRtcEventObserver.LocalStreamStats> getObservableOfUpPacketLossRate() {
        return Flowable.empty();
    }

    @Override
    public Flowable<LPConstants.LPResolutionType> getObservableOfVideoDefinition() {
        return videoDefinitionSubject.newObservableOfParameterChanged();
    }

    @Override
    public Flowable<LPVideoScreenshot> getObservableOfVideoScreenshot() {
        return Flowable.empty();
    }

    @Override
    public Flowable<LPConstants.VolumeLevel> getObservableOfVolume() {
        return sdkContext.getMediaVM().getObservableOfVolume();
    }

    @Override
    public View getPreview() {
        return preview;
    }

    @Override
    public int getPublishIndex() {
        return publishIndex;
    }

    @Override
    public String getPublishSession() {
        return session;
    }

    /**
     * Reads the live capture size from the player on each call and returns the same instance every
     * time, so earlier holders see the refreshed values.
     */
    @Override
    public LPMediaResolutionModel getResolution() {

        if (resolutionModel == null) {
            resolutionModel = new LPMediaResolutionModel(livePlayer.getVideoWidth(), livePlayer.getVideoHeight());
        } else {
            resolutionModel.height = livePlayer.getVideoHeight();
            resolutionModel.width = livePlayer.getVideoWidth();
        }
        return resolutionModel;
    }

    @Override
    public int getStreamId() {
        return streamId;
    }

    @Override
    public String getStreamName() {
        return streamName;
    }

    /**
     * With a debug link, the address comes from it, but the tag still comes from the last publish
     * response.
     */
    @Override
    public LPIpAddress getUpLinkServer() {
        LPIpAddress address;

        if (debugLink != null) {
            address = new LPIpAddress(debugLink.ip, debugLink.port);
        } else {
            address = new LPIpAddress(ip, port);
        }
        address.tag = tag;
        return address;
    }

    @Override
    public LivePlayerInfo getUpStreamInfo(int downLoadId) {
        // -1 is treated as no stream and yields null without asking the player.
        if (downLoadId == -1) return null;
        return livePlayer.getStreamInfo(downLoadId);
    }

    @Override
    public LPConstants.LPResolutionType getVideoDefinition() {
        return videoDefinitionSubject.getParameter();
    }

    /**
     * Detaching and re-attaching restarts the video track in the player; this does nothing when
     * video is off and leaves cameraOnSubject untouched.
     */
    @Override
    public void invalidVideo() {
        if (livePlayer == null) return;
        if (!livePlayer.isVideoAttached()) return;
        livePlayer.detachVideo();
        livePlayer.attachVideo();
    }

    /**
     * A muted track counts as not attached.
     */
    @Override
    public boolean isAudioAttached() {
        if (livePlayer == null) {
            return false;
        }
        return !audioMuted && livePlayer.isAudioAttached();
    }

    @Override
    public boolean isBeautyFilterOn() {
        return beautyFilterSubject.getParameter();
    }

    @Override
    public boolean isPublishing() {
        if (livePlayer == null) {
            return false;
        }
        return livePlayer.isPublishing();
    }

    @Override
    public boolean isVideoAttached() {
        if (livePlayer == null) {
            return false;
        }
        return livePlayer.isVideoAttached();
    }

    /**
     * Refused while switching is disabled or a debug link is active. Otherwise it stores the new
     * type silently and raises linkTypeChanging. If live, it tears the stream down and
     * republishes; with the session cleared, the publish call only sends a request and the attach
     * calls set pending flags. onMediaPublishRes then opens the stream, notifies the link type,
     * lowers linkTypeChanging and replays the attaches. When nothing is publishing, the flag stays
     * raised until the next publish response.
     */
    @Override
    public boolean setLinkType(LPConstants.LPLinkType linkType) {
        if (!linkTypeSwitchable || debugLink != null) {
            LPLogger.d(TAG, "setLinkType : " + linkTypeSwitchable + " ; " + (debugLink != null));
            return false;
        }

        if (linkType == LPConstants.LPLinkType.UDP) {
            // The CDN preference applies only to TCP publish requests.
            preferredCdn = null;
        }
        linkTypeSubject.setParameterWithoutNotify(linkType);
        linkTypeChanging = true;

        AliYunLogHelper.getInstance().addDebugLog("setLinkType " + linkType);

        if (isPublishing()) {
            boolean isAudioPublishing = livePlayer.isAudioAttached();
            boolean isVideoPublishing = livePlayer.isVideoAttached();
            if (isAudioPublishing) {
                livePlayer.detachAudio();
            }

            if (isVideoPublishing) {
                livePlayer.detachVideo();
            }

            sdkContext.getRoomServer().requestMediaUnPublish(String.valueOf(sdkContext.getRoomInfo().roomId),
                    sdkContext.getCurrentUser().userId, session);
            session = null;
            livePlayer.publishAVClose();

            // With indexChange at 0, each switch gets a new stream name, for example going from
            // index 0 to 1.
            if (sdkContext.getPartnerConfig().avConfig.indexChange == 0) {
                publishIndex++;
            }
            if (linkType == LPConstants.LPLinkType.TCP) {
                publishOnTCP(String.valueOf(mediaServerInfo.roomId), ip, port);
            } else {
                publishOnUDP(String.valueOf(mediaServerInfo.roomId), ip, port);
            }
            if (isAudioPublishing) {
                attachAudio();
                if (audioMuted) {
                    livePlayer.muteAudio();
                }
            }
            if (isVideoPublishing) {
                attachVideo();
            }
        }
        return true;
    }

    /**
     * Requires a started class (error -53) and ignores audition users. It publishes to the debug
     * address when a debug link is set, otherwise to the server address, and then writes the link
     * type back through the notifying setter. When no session exists, this only sends a publish
     * request, so isPublishing is still false and the player is told through onPublishNotStarted.
     */
    @Override
    public void publish() {
        if (!sdkContext.getGlobalVM().isClassStarted()) {
            sdkContext.getRoomErrorListener().onError(
                    LPError.getNewError(-53L, "上课状态才能开始推流"));
            return;
        }
        if (sdkContext.isAudition()) return;
        if (debugLink != null) {
            String roomId = String.valueOf(mediaServerInfo.roomId);
            String ip = debugLink.ip;
            int port = debugLink.port;

            if (debugLink.linkType == LPConstants.LPLinkType.TCP) {
                publishOnTCP(roomId, ip, port);
            } else {
                publishOnUDP(roomId, ip, port);
            }
        } else {
            if (linkTypeSubject.getParameter() == LPConstants.LPLinkType.TCP) {
                publishOnTCP(String.valueOf(mediaServerInfo.roomId), ip, port);
                linkTypeSubject.setParameter(LPConstants.LPLinkType.TCP);
            } else {
                publishOnUDP(String.valueOf(mediaServerInfo.roomId), ip, port);
                linkTypeSubject.setParameter(LPConstants.LPLinkType.UDP);
            }
        }

        if (sdkContext.getAVManager().getPlayer() instanceof LPPlayerImpl) {
            if (!isPublishing()) {
                ((LPPlayerImpl) sdkContext.getAVManager().getPlayer()).onPublishNotStarted();
            }
        }
    }

    /**
     * Subscriptions are dropped first, so no server response is handled while the stream is being
     * stopped.
     */
    @Override
    public void release() {
        unSubscribeObservers();

        if (livePlayer.isPublishing()) {
            stopPublishing();
        }
    }

    /**
     * Clamps by height. A type taller than _720 is set to _720 and returns error -38, and one
     * shorter than LOW is set to LOW and returns -37. Anything in range returns null, though
     * adjustResolutionType may still lower it.
     */
    @Override
    public LPError setCaptureVideoDefinition(LPConstants.LPResolutionType definition) {
        if (definition.getResolutionHeight() > LPConstants.LPResolutionType._720.getResolutionHeight()) {
            switchResolution(LPConstants.LPResolutionType._720);
            return LPError.getNewError(-38L, "超出可设置分辨率范围，已设置最高分辨率");
        } else if (definition.getResolutionHeight() < LPConstants.LPResolutionType.LOW.getResolutionHeight()) {
            switchResolution(LPConstants.LPResolutionType.LOW);
            return LPError.getNewError(-37L, "超出可设置分辨率范围，已设置最低分辨率");
        }

        switchResolution(definition);
        return null;
    }

    /**
     * Requires a started class (error -53). It builds a GL surface or texture view according to
     * the camera view's preference, hands it to the player as the local preview, and places it
     * inside the caller's view. The surface variant is put on the media overlay layer.
     * tryAttachVideo throws a NullPointerException if this has not run.
     */
    @Override
    public void setPreview(final LPCameraView cameraView) {
        if (!sdkContext.getGlobalVM().isClassStarted()) {
            sdkContext.getRoomErrorListener().onError(
                    LPError.getNewError(-53L, "上课状态才能开始推流"));
            return;
        }
        if (cameraView.getPreferredViewType() == LPConstants.LPVideoViewType.SURFACE_VIEW) {
            CameraGLSurfaceView cameraGLSurfaceView = new CameraGLSurfaceView(cameraView.getContext());
            cameraGLSurfaceView.setZOrderMediaOverlay(true);
            preview = cameraGLSurfaceView;
            livePlayer.setLocalPreview(cameraGLSurfaceView);
        } else {
            CameraGLTextureView cameraGLTextureView = new CameraGLTextureView(cameraView.getContext());
            preview = cameraGLTextureView;
            livePlayer.setLocalPreview(cameraGLTextureView);
        }
        cameraView.setHolderView(preview);
        this.cameraView = cameraView;
    }

    /**
     * Asking again for the current CDN returns false without switching; cdnIp must be non-null
     * because equals is called on it. The CDN is stored before setLinkType runs, so it stays
     * stored even if the switch is refused.
     */
    @Override
    public boolean setTcpWithCdn(String cdnIp) {
        if (cdnIp.equals(preferredCdn)) {
            return false;
        } else {
            preferredCdn = cdnIp;
            return setLinkType(LPConstants.LPLinkType.TCP);
        }
    }

    /**
     * Reports a stream change only when a track had been attached, then tells an LPPlayerImpl
     * player that publishing stopped.
     */
    @Override
    public void stopPublishing() {
        if (isPublishing()) {
            LPLogger.d(TAG, "stopPublishing");
            AliYunLogHelper.getInstance().addDebugLog("stopPublishing");
            if (stopPublishingInternal()) {
                notifyMediaStateChanged(true);
            }
            if (sdkContext.getAVManager().getPlayer() instanceof LPPlayerImpl) {
                ((LPPlayerImpl) sdkContext.getAVManager().getPlayer()).onPublishStopped();
            }
        }
    }

    /**
     * Audition users cannot switch cameras.
     */
    @Override
    public void switchCamera() {
        if (sdkContext.isAudition()) return;
        livePlayer.switchCamera();
        frontCamera = !frontCamera;
    }

    /**
     * Publishes straight to a new UDP address with the current session and publishIndex, without a
     * publish request or an unpublish, then restarts the video track. The address also becomes the
     * tag, and the link type subject is not changed.
     */
    @Override
    public void switchUDPLink(String ip, int port) {
        int publishIdx = publishIndex % 999;
        String str = String.valueOf(sdkContext.getRoomInfo().roomId);
        String publishUser = sdkContext.getCurrentUser().getUserId();
        String url = StreamUrlBuilder.buildStreamName(str, publishUser, publishIdx);
        String url2 = StreamUrlBuilder.buildUdpUrl(ip, port);
        this.ip = ip;
        tag = ip;
        this.port = port;
        streamId = livePlayer.publishAV(url2, Integer.parseInt(sdkContext.getCurrentUser().getUserId()), url);
        invalidVideo();
    }

    @Override
    public int enableDualStreamMode(boolean enabled) {
        return -1;
    }

    @Override
    public void setEncVideoMirrorMode(BJYRtcCommon.VideoEncMirrorMode mirror) {

    }

    @Override
    public BJYRtcCommon.VideoEncMirrorMode getEncVideoMirrorMode() {
        return BJYRtcCommon.VideoEncMirrorMode.AUTO_MIRROR;
    }

    @Override
    public void setLocalVideoMirror(boolean localVideoMirror) {

    }

    @Override
    public void takeVideoScreenshot(String cameraId) {

    }

    @Override
    public void setWebrtcEngine(BJYRtcEngine webrtcEngine) {

    }


    /**
     * Returns false for audition users, a missing player or video already off. A muted audio track
     * exists only alongside video, so it is detached here too and its parked attach is cancelled.
     * The notification is false when live audio remains and true when the stream is left empty.
     */
    private boolean tryDetachVideo(boolean shouldNotify) {
        if (sdkContext.isAudition()) return false;
        if (livePlayer == null) {
            return false;
        }
        if (!livePlayer.isVideoAttached()) {
            //没有推流的情况直接返回
            return false;
        }
        AliYunLogHelper.getInstance().addDebugLog("detachVideo");
        livePlayer.detachVideo();
        pendingAttachVideo = false;

        if (livePlayer.isAudioAttached() && audioMuted) {
            livePlayer.detachAudio();
            audioMuted = false;
            pendingAttachAudio = false;
        }
        cameraOnSubject.setParameter(false);
        if (shouldNotify) {
            if (isAudioAttached()) {
                notifyMediaStateChanged(false);
            } else {
                notifyMediaStateChanged(true);
            }
        }
        return true;
    }

    private void onMediaRemoteControlDeny(LPResRoomMediaControlModel resRoomMediaControlModel) throws Exception {
        mediaControlDenySubject.onNext(resRoomMediaControlModel);
    }

    public PublishSubject<LPResRoomMediaControlModel> getMediaControlDenySubject() {
        return mediaControlDenySubject;
    }

    /**
     * NewSmallGroup rooms keep any type. Otherwise unsupported sizes step down recursively; for
     * example, _1080 with neither 1080p nor 720p support becomes _720 and then HIGH.
     */
    private LPConstants.LPResolutionType adjustResolutionType(LPConstants.LPResolutionType type) {
        if (sdkContext.getRoomInfo().roomType == LPConstants.LPRoomType.NewSmallGroup) {
            return type;
        }
        if (!sdkContext.getPartnerConfig().support1080p && type == LPConstants.LPResolutionType._1080) {
            return adjustResolutionType(LPConstants.LPResolutionType._720);
        }
        if (!sdkContext.getPartnerConfig().support720p && type == LPConstants.LPResolutionType._720) {
            return adjustResolutionType(LPConstants.LPResolutionType.HIGH);
        }
        return type;
    }

    /**
     * Same class-started and audition checks as audio. A missing preview throws before the player
     * is checked, and an attached track or missing session returns false, with the latter parked
     * for replay. Display mode 1 is used unless the camera view's aspect ratio is Fit, which uses
     * 0.
     */
    private boolean tryAttachVideo(boolean shouldNotify) {
        if (!sdkContext.getGlobalVM().isClassStarted()) {
            sdkContext.getRoomErrorListener().onError(
                    LPError.getNewError(-53L, "上课状态才能开始推流"));
            return false;
        }

        if (sdkContext.isAudition()) return false;
        if (preview == null) {
            throw new NullPointerException("cameraGLSurfaceView is null");
        }
        if (livePlayer == null) return false;

        if (livePlayer.isVideoAttached()) {
            return false;
        }

        if (TextUtils.isEmpty(session)) {
            pendingAttachVideo = true;
            return false;
        }
        LPLogger.d(TAG, "attachVideo");
        AliYunLogHelper.getInstance().addDebugLog("attachVideo");
        livePlayer.attachVideo();
        livePlayer.setLocalDisplayMode(cameraView.getAspectRatio() != LPConstants.LPAspectRatio.Fit ? 1 : 0);
        cameraOnSubject.setParameter(true);

        if (shouldNotify) {
            notifyMediaStateChanged(true);
        }
        return true;
    }

    /**
     * Handles three event kinds. A link switch stores the override and, if live, republishes to
     * the new address with the old tracks. An AV switch attaches or detaches audio directly but
     * only flips debugStateSubject for video. An uplink switch calls setLinkType, which refuses
     * while debugLink is set, so it has no effect after a link switch has stored an override.
     */
    private void onDebugLinkEvent(DebugLinkEvent event) throws Exception {
        LPLogger.d(TAG, "mDebugPublishSubject : accept");
        if (event.eventType == DebugLinkEvent.DebugEventType.TYPE_DEBUG_LINK_SWITCH) {
            debugLink = event;

            if (!isPublishing()) return;
            boolean isAudioPublishing = livePlayer.isAudioAttached();
            boolean isVideoPublishing = livePlayer.isVideoAttached();

            stopPublishingInternal();
            session = null;
            publish();

            if (isAudioPublishing) {
                attachAudio();
                if (audioMuted) {
                    livePlayer.muteAudio();
                }
            }
            if (isVideoPublishing) {
                attachVideo();
            }

        } else if (event.eventType == DebugLinkEvent.DebugEventType.TYPE_DEBUG_AV_SWITCH) {
            //音视频开关
            if (event.videoOn) {
                if (!isVideoAttached()) {
                    debugStateSubject.setParameter(true);
                }
            } else {
                if (isVideoAttached()) {
                    debugStateSubject.setParameter(false);
                }
            }

            if (event.audioOn) {
                if (!isAudioAttached()) {
                    attachAudio();
                }
            } else {
                if (isAudioAttached()) {
                    detachAudio();
                }
            }
        } else if (event.eventType == DebugLinkEvent.DebugEventType.TYPE_DEBUG_SWITCH_UPLINK) {
            setLinkType(event.linkType);
        }
    }

    /**
     * Switching is forced on so the server-pushed type is always applied, then recomputed from the
     * pushed model's teacherSwitchable. When liveLinkTypeConsistency is 0, it stays true.
     */
    public void onLinkTypeChange(LPResRoomLinkTypeChangeModel model) {
        if (sdkContext == null) {
            return;
        }
        linkTypeSwitchable = true;
        setLinkType(model.linkType);

        if (sdkContext.getPartnerConfig().liveLinkTypeConsistency != 0) {
            linkTypeSwitchable = sdkContext.getCurrentUser().getType() == LPConstants.LPUserType.Teacher
                    && model.teacherSwitchable == 1;
        }
    }

    /**
     * Maps the adjusted type to player capture levels: HIGH to 2, _720 to 3 and anything else to
     * 1. A live video track is restarted to pick up the new capture level. Only the presenter in a
     * started class asks the server to change the cloud-record resolution, and any user in a
     * started class triggers notifyResolutionChanged.
     */
    private void switchResolution(LPConstants.LPResolutionType type) {
        LPConstants.LPResolutionType resolutionType = adjustResolutionType(type);
        switch (resolutionType) {
            case HIGH:
                currentDefinition = highDefinition;
                livePlayer.setCaptureVideoDefinition(2);
                break;
            case _720:
                currentDefinition = definition720p;
                livePlayer.setCaptureVideoDefinition(3);
                break;
            default:
                currentDefinition = lowDefinition;
                livePlayer.setCaptureVideoDefinition(1);
                break;
        }
        AliYunLogHelper.getInstance().addDebugLog("switchResolution " + currentDefinition);
        if (livePlayer.isVideoAttached()) {
            livePlayer.detachVideo();
            livePlayer.attachVideo();
        }
        videoDefinitionSubject.setParameter(resolutionType);

        if (sdkContext.getCurrentUser().equals(sdkContext.getPresenterUser())
                && sdkContext.getGlobalVM().isClassStarted()) {
            sdkContext.getRoomServer().requestCloudRecordChangeResolution(sdkContext.getCurrentUser().userId,
                    resolutionType.getResolutionWidth(), resolutionType.getResolutionHeight());
        }
        if (sdkContext.getGlobalVM().isClassStarted()) {
            sdkContext.getMediaVM().notifyResolutionChanged();
        }
    }

    /**
     * A null listener is ignored; otherwise the lag is reported under the current user's id with
     * the given source terminal.
     */
    public void handlePlayLag(int streamId, int srcTerminal, LPAVListener avListener) {
        if (avListener != null) {
            avListener.onPlayLag(sdkContext.getCurrentUser().userId, srcTerminal);
        }
    }
}
