/*
 * Runs one visitor chat connection over CometD: it builds a Bayeux client on the transport chosen
 * by EChatCore, handshakes with the stored HandshakeMsg, subscribes the visitor's channels and
 * publishes chat events to /service/visitor/event. A single EChatMessageListener, made on the
 * first connect and reused after that, receives handshake replies, channel messages and publish
 * results. The client, listener and Jetty transport clients are shared fields that each connect
 * tears down and rebuilds. Calls must come in order: setHandshakeMsg before connect, then
 * setHandshakedMsg before any subscribe method, and connect before any publish. Delayed reconnects
 * run connect(false) on a private HandlerThread.
 */
package com.landaria.echatsdk.core;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.SdkGlobalStore;
import com.landaria.echatsdk.callback.OnMessageSendCallback;
import com.landaria.echatsdk.model.BaseMessage;
import com.landaria.echatsdk.model.ChatParamConfig;
import com.landaria.echatsdk.model.ExtraParamConfig;
import com.landaria.echatsdk.model.SDKGlobeData;
import com.landaria.echatsdk.model.VisEvt;
import com.landaria.echatsdk.model.VisitorChannel;
import com.landaria.echatsdk.model.WebSocketMessage;
import com.landaria.echatsdk.model.msg.receive.HandshakedMsg;
import com.landaria.echatsdk.model.msg.send.HandshakeMsg;
import com.landaria.echatsdk.model.msg.send.RegistChatMsg;
import com.landaria.echatsdk.model.msg.send.SendMessage;
import com.landaria.echatsdk.service.EChatMessageListener;
import com.landaria.echatsdk.utils.BeanToMapUtil;
import com.landaria.echatsdk.utils.JsonUtil;
import com.landaria.echatsdk.utils.LogUtils;
import com.landaria.echatsdk.utils.TimeUtils;
import com.landaria.echatsdk.utils.privacy.ConnectionErrorManagerUtils;
import com.landaria.echatsdk.utils.privacy.PrivacyReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;

import okhttp3.OkHttpClient;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.cometd.client.ext.AckExtension;
import org.cometd.client.transport.ClientTransport;
import org.cometd.client.transport.LongPollingTransport;
import org.cometd.client.transport.OkHttpLongPollingTransport;
import org.cometd.client.websocket.okhttp.OkHttpWebSocketTransport;
import org.cometd.common.GsonJSONContextClient;
import org.cometd.websocket.client.JettyWebSocketTransport;
import org.eclipse.jetty.client.HttpClient;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.websocket.client.WebSocketClient;

public class CometdChatClient {

    private static final String TAG = "EChat_ChatSendmsg";
    /**
     * Set by stopReHandshake and cleared only by connect(true); it is volatile because
     * scheduleReHandshake and the handler thread can read it from threads other than the writer's.
     */
    private volatile boolean rehandshakeAborted = false;

    private static final String CHAT_PATH = "/mychat/visitor";
    /**
     * Starts at 100 and hands out the handler message codes during class initialization.
     */
    private static int idCounter = 100;
    private String serverUrl;
    /**
     * Sent as the "data" field of the handshake; connect throws a RuntimeException if this is
     * still null.
     */
    private HandshakeMsg handshakeMsg;
    /**
     * Supplies companyId, visitorId and sessionId for every channel name built below, so it must
     * be set before any subscribe method runs.
     */
    private HandshakedMsg handshakedMsg;

    private BayeuxClient client;
    private ClientSessionChannel chatChannel;
    private ClientSessionChannel companyChannel;
    private ClientSessionChannel sessionChannel;
    private ClientSessionChannel selfChannel;
    /**
     * The Jetty clients are owned here: each is started when its transport is built, then stopped
     * and nulled in stopTransportClients.
     */
    private WebSocketClient wsClient = null;
    private HttpClient httpClient = null;
    /**
     * Serves as the handshake callback, the message and subscribe listener on each channel, the
     * publish callback and the /meta/connect listener.
     */
    private EChatMessageListener listener;
    /**
     * Holds the visEvt from the last registration that carried one; the next registration with an
     * h2rCallId sends it once and clears it.
     */
    private VisEvt pendingVisEvt;

    /**
     * Reads the current address from ConnectionErrorManagerUtils on every call and caches it, so
     * each reconnect picks up a server switch; initClient's log line reads the cached field.
     */
    public String getServerUrl() {
        serverUrl = ConnectionErrorManagerUtils.getInstance().getCurrentServerUrl();
        return serverUrl;
    }

    private ClientHandler handler;

    /**
     * Static initializers run in order after idCounter = 100, so MSG_CHECK_CLIENT is 100 and
     * MSG_RECONNECT is 101.
     */
    private static final int MSG_CHECK_CLIENT = idCounter++; // 监测client的断开
    private static final int MSG_RECONNECT = idCounter++; // 断链重连

    /**
     * 延时进行链接-->重新连接
     *
     * @param delayTime
     */
    public void scheduleReHandshake(long delayTime) {
        // Non-forced, so nothing is scheduled while stopReHandshake is in effect.
        scheduleReHandshake(delayTime, false);
    }

    /**
     * 延时进行链接
     *
     * @param delayTime
     * @param force     强制重连，不检查是否已停止重连
     */
    public void scheduleReHandshake(long delayTime, boolean force) {
        if (handler != null) {
            LogUtils.iTag(TAG, "reHandshake: " + delayTime + "ms");
            // force skips this check. Callers that must reconnect after a stop pass true, and the
            // flag stays set.
            if (rehandshakeAborted && !force) {
                LogUtils.iTag(TAG, "stop rehandshake");
                return;
            }
            // Nothing is deduplicated. Two calls queue two MSG_RECONNECT messages, and each one
            // runs a full connect(false) on the handler thread.
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, delayTime);
        }
    }

    /**
     * 停止延时的重连
     */
    public void stopReHandshake() {
        // The flag is set before pending messages are removed, so every later non-forced schedule
        // is also refused until connect(true).
        rehandshakeAborted = true;
        if (handler != null) {
            handler.removeMessages(MSG_RECONNECT);
        }
    }


    /**
     * 订阅的步骤
     */
    private int subscribeStep = 0;
    public int connectState = 0;

    /**
     * Returns how many channels the last subscribe batch counted: 4 after subscribeChatChannels, 1
     * after subscribeDepartmentChannel.
     */
    public int getSubscribeStep() {
        return subscribeStep;
    }

    public int getConnectState() {
        return connectState;
    }

    /**
     * 连接状态
     */
    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public HandshakedMsg getHandshakedMsg() {
        return handshakedMsg;
    }

    public void setHandshakedMsg(HandshakedMsg handshakedMsg) {
        this.handshakedMsg = handshakedMsg;
    }

    public void setHandshakeMsg(HandshakeMsg handshakeMsg) {
        this.handshakeMsg = handshakeMsg;
    }

    /**
     * Starts a dedicated "EChat Cometd" thread whose looper runs ClientHandler. This is the thread
     * scheduled reconnects run on.
     */
    public CometdChatClient() {
        HandlerThread handlerThread = new HandlerThread("EChat Cometd", android.os.Process
                .THREAD_PRIORITY_DEFAULT);
        handlerThread.start();
        handler = new ClientHandler(handlerThread.getLooper());
    }

    /**
     * Builds a new BayeuxClient for server URL + CHAT_PATH. Because createTransport runs first,
     * its Jetty branches can disconnect and null the old client before the field is replaced.
     */
    private void initClient() throws Exception {
        // 设置当前的cometd 的服务地址，在每次做reconnect 的时候进行更新
        client = new BayeuxClient(getServerUrl() + CHAT_PATH, createTransport(EChatCore.getInstance().getTransportType()));
        // Caps BayeuxClient's own retry backoff at 5000 ms; the handler's reconnects are separate
        // from that.
        client.setOption(BayeuxClient.MAX_BACKOFF_OPTION, 5000L); // 设置重连最大间隔是5秒
        // Adds CometD's acknowledgement extension to the Bayeux session.
        client.addExtension(new AckExtension());
        // Outgoing hook that sees every message before it is sent. It only acts on
        // /service/visitor/event and always returns true, so nothing is held back.
        client.addExtension(new ClientSession.Extension.Adapter() {
            @Override
            public boolean send(ClientSession session, Message.Mutable message) {

                LogUtils.iTag(TAG, " will send Message: " + JsonUtil.toJSON(message));

                if ("/service/visitor/event".equals(message.getChannel())) {

                    Object msgData = message.getData();

                    Map<String, Object> dataAsMap = null;
                    // 109 注册消息，需要特殊处理
                    if (msgData instanceof RegistChatMsg) {
                        LogUtils.iTag(TAG, " will send message, 109 handle");
                        PrivacyReporter.recordRequest(JsonUtil.toJSON(msgData), null, EChatCore.getInstance().getContext(), null,
                                2);
                    } else {
                        // 再用map获取
                        if (msgData instanceof Map) {
                            dataAsMap = message.getDataAsMap(true);
                        } else {
                            try {
                                dataAsMap = BeanToMapUtil.convertBean(msgData);
                            } catch (Exception e) {
                                LogUtils.eTag(TAG, e);
                            }
                        }
                    }
                    if (dataAsMap != null) {
                        String bridgeMsgId = null;
                        int isResend = 0;
                        int et = 0;

                        // Links the Bayeux message id to the bridge id in the listener. A key that
                        // is present with a null value yields the string "null".
                        if (dataAsMap.containsKey("bridgeMsgId")) {
                            Object bridgeMsgIdValue = dataAsMap.get("bridgeMsgId");
                            bridgeMsgId = String.valueOf(bridgeMsgIdValue);
                            listener.bindBridgeMsgId(message.getId(), bridgeMsgId);
                        }
                        if (dataAsMap.containsKey("isResend")) {
                            // Values are parsed from their string form, so "1" and 1 both give 1.
                            // A missing key leaves 0.
                            isResend = Integer.valueOf(String.valueOf(dataAsMap.get("isResend")));
                        }

                        if (dataAsMap.containsKey("et")) {
                            et = Integer.valueOf(String.valueOf(dataAsMap.get("et")));
                        }

                        // A missing isResend counts as a first send. First sends are recorded as
                        // messages of type 2 unless et is 104; for example, et "101" is recorded
                        // and et "104" is not.
                        if (isResend == 0) { //如果不是重发
                            // 不记录 et 为 104 的消息
                            if (et != 104) {
                                PrivacyReporter.recordMessage(JsonUtil.toJSON(dataAsMap), null,
                                        EChatCore.getInstance().getContext(), bridgeMsgId, 0,
                                        null, 2);
                            }

                        } else if (isResend == 1) {
                            LogUtils.iTag(TAG, "will send message, resend msg： " +
                                    JsonUtil.toJSON(dataAsMap));
                            List<WebSocketMessage> sendMessages = EChatCore.getInstance().getMessageDao()
                                    .getWebSocketMessagesBySync(EChatCore.getInstance().getVisitorId(),
                                            null, bridgeMsgId, null, null);
                            if (!sendMessages.isEmpty()) {
                                WebSocketMessage sendMessage = sendMessages.get(0);
                                long nowMills = TimeUtils.getNowMills();
                                sendMessage.setTime(nowMills); //重发时间修改为这个时间
                                EChatCore.getInstance().getMessageDao().saveBySync(sendMessage);
                            }
                        }
                    }
                }
                message.getChannelId().toString().equals("/meta/handshake");
                return true;
            }
        });

        LogUtils.iTag(TAG, " Step 1. init Client");
        LogUtils.iTag(TAG, " Setp 1. server url: " + serverUrl + CHAT_PATH);
    }

    /**
     * Gives the WebSocket transports a Gson JSON context so bean payloads such as RegistChatMsg
     * can be serialized. The long-polling transports are built with null options instead.
     */
    private Map<String, Object> createTransportOptions() {
        Map<String, Object> options = new HashMap<>();
        options.put(ClientTransport.JSON_CONTEXT_OPTION, new GsonJSONContextClient());
        return options;
    }

    /**
     * 根据类型选择链接方式：1 Jetty WebSocket，2 OkHttp WebSocket，4 Jetty 长轮询，8 OkHttp 长轮询
     */
    private ClientTransport createTransport(int transportType) throws Exception {

        ClientTransport chooseTransport = null;
        if (transportType == 1 || transportType == 2) { //websocket
            chooseTransport = createWebSocketTransport(transportType);
        }

        if (transportType == 4) { //long polling
            chooseTransport = createLongPollingTransport(transportType);
        }

        if (transportType == 8) {
            chooseTransport = createOkHttpLongPollingTransport(transportType);
        }

        if (EChatCore.isDebug()) {
            // 输出测试用
            if (chooseTransport instanceof JettyWebSocketTransport) {
                LogUtils.dTag(TAG, "Transport: Jetty Websocket");
            }
            if (chooseTransport instanceof LongPollingTransport) {
                LogUtils.dTag(TAG, "Transport: Jetty Long polling");
            }
            if (chooseTransport instanceof OkHttpLongPollingTransport) {
                LogUtils.dTag(TAG, "Transport: OKHttp Long polling");
            }
            if (chooseTransport instanceof OkHttpWebSocketTransport) {
                LogUtils.dTag(TAG, "Transport: OKHttp Websocket");
            }
        }
        return chooseTransport;
    }

    /**
     * 第一种长轮询，使用jetty 进行实现，支持https
     */
    private ClientTransport createLongPollingTransport(int transportType) throws Exception {
        if ((transportType & 4) > 0) {
            if (client != null) {
                client.disconnect();
                EChatCore.getInstance().setConnected(false);
                if (httpClient != null) {
                    httpClient.stop();
                    httpClient = null;
                }
                client = null;
            }
            // On API 24 and above, the "HTTPS" endpoint identification algorithm is set so the
            // engine checks the host name. It then applies the factory's client-auth flags and its
            // cipher-suite and protocol selection to the engine.
            httpClient = new HttpClient(new SslContextFactory() {
                @Override
                public void customize(SSLEngine sslEngine) {
                    SSLParameters sslParameters = sslEngine.getSSLParameters();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                    }
                    sslEngine.setSSLParameters(sslParameters);
                    if (getWantClientAuth()) {
                        sslEngine.setWantClientAuth(getWantClientAuth());
                    }
                    if (getNeedClientAuth()) {
                        sslEngine.setNeedClientAuth(getNeedClientAuth());
                    }
                    sslEngine.setEnabledCipherSuites(selectCipherSuites(
                            sslEngine.getEnabledCipherSuites(),
                            sslEngine.getSupportedCipherSuites()));
                    sslEngine.setEnabledProtocols(selectProtocols(
                            sslEngine.getEnabledProtocols(),
                            sslEngine.getSupportedProtocols()));
                }
            });
            // Must be started before the transport uses it; disconnect stops it through
            // stopTransportClients.
            httpClient.start();

            // Null options: this transport gets neither the Gson context nor maxNetworkDelay.
            return new LongPollingTransport(null, httpClient);
        }
        return null;
    }


    /**
     * 基于okhttp的长轮询
     */
    private ClientTransport createOkHttpLongPollingTransport(int transportType) {
        // Built with null options, and no OkHttpClient is passed in here.
        if ((transportType & 8) > 0) {
            return new OkHttpLongPollingTransport(null);
        }
        return null;
    }


    /**
     * 第2、3种通过websocket的，支持https，
     */
    private ClientTransport createWebSocketTransport(int transportType) throws Exception {
        Map<String, Object> options = createTransportOptions();
        // 7000 ms, shared by both WebSocket variants.
        options.put("maxNetworkDelay", 7 * 1000L);//7秒,


        // Bit 1 is tested first. Unlike the long-polling branch, tearing down the old client here
        // does not change EChatCore's connected flag.
        if ((transportType & 1) > 0) { //websocket
            if (client != null) {
                client.disconnect();
                if (wsClient != null) {
                    wsClient.stop();
                    wsClient = null;
                }
                client = null;
            }
            wsClient = new WebSocketClient(new SslContextFactory() {
                @Override
                public void customize(SSLEngine sslEngine) {
                    SSLParameters sslParameters = sslEngine.getSSLParameters();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
                    }
                    sslEngine.setSSLParameters(sslParameters);
                    if (getWantClientAuth()) {
                        sslEngine.setWantClientAuth(getWantClientAuth());
                    }
                    if (getNeedClientAuth()) {
                        sslEngine.setNeedClientAuth(getNeedClientAuth());
                    }
                    sslEngine.setEnabledCipherSuites(selectCipherSuites(
                            sslEngine.getEnabledCipherSuites(),
                            sslEngine.getSupportedCipherSuites()));
                    sslEngine.setEnabledProtocols(selectProtocols(
                            sslEngine.getEnabledProtocols(),
                            sslEngine.getSupportedProtocols()));
                }
            });
            wsClient.start();
            return new JettyWebSocketTransport(options, null, wsClient);

        } else if ((transportType & 2) > 0) { // OkHttp
            // This local shadows the client field. A fresh OkHttpClient is made on each connect
            // and is not stored, so stopTransportClients never stops it.
            final OkHttpClient client = new OkHttpClient();
            return new OkHttpWebSocketTransport(options, client);

        }

        return null;
    }

    /**
     * 断开链接
     */
    public void disconnect() {
        // Exceptions are logged, not thrown, so connect can always run this before initClient. If
        // client.disconnect throws, the transport clients are not stopped on that call.
        LogUtils.iTag(TAG, "End. disconnect");
        try {
            if (client != null) {
                client.disconnect();
                EChatCore.getInstance().setConnected(false);
                LogUtils.iTag(TAG, " disconnect success");
            }
            stopTransportClients();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e, "disconnect fail");
        }
    }

    /**
     * Stops the Jetty WebSocket and HTTP clients that connect started, with their thread pools.
     */
    private void stopTransportClients() throws Exception {
        // Each client is nulled after stopping, so repeated calls do nothing.
        if (wsClient != null) {
            wsClient.stop();
            wsClient = null;
        }
        if (httpClient != null) {
            httpClient.stop();
            httpClient = null;
        }
    }

    /**
     * Same as disconnect, but BayeuxClient.disconnect(timeout) waits up to timeout milliseconds
     * for the disconnect to finish before continuing.
     */
    public void disconnectWithTimeout(long timeout) {
        LogUtils.iTag(TAG, "End. disconnect, timeout:" + timeout);
        try {
            if (client != null) {
                client.disconnect(timeout);
                EChatCore.getInstance().setConnected(false);
                LogUtils.iTag(TAG, " disconnect success");
            }
            stopTransportClients();
        } catch (Exception e) {
            LogUtils.eTag(TAG, e, "disconnect fail");
        }

    }

    /**
     * 开启链接
     *
     * @param delete 是否重置停止重连的标志
     */
    public synchronized void connect(boolean delete) throws Exception {

        if (delete) {
            rehandshakeAborted = false;
        }

        // Every connect drops the old session and builds a new client and transport from the
        // current server URL.
        disconnect();
        initClient();

        if (client.isConnected() || client.isHandshook()) {
            LogUtils.iTag(TAG, " handshaked, don't resend");
            return;
        }
        if (handshakeMsg == null) {
            throw new RuntimeException("handshakeMsg must be inited befor start chat ");
        }

        EChatCore.getInstance().setConnectStatus(1, false);

        // The listener is reused across reconnects, but it is pointed at this client and its
        // registered flag is cleared, as publishRegistChat also does before each registration.
        if (listener == null) {
            listener = new EChatMessageListener(this);
        } else {
            listener.setChatClient(this);
            listener.registered = false;
        }

        LogUtils.iTag(TAG, " Step 2.1. start handshake: " + handshakeMsg.toJson());

        // The handshake payload travels in the "data" field of the /meta/handshake message.
        Map<String, Object> handshakeFields = new HashMap<>();
        handshakeFields.put("data", handshakeMsg);

        // Watches the handshake with 3000 ms and 8000 ms limits. The callbacks read the client
        // field when they fire, so an abort hits whatever client is current at that moment. The
        // first timeout only logs; the other three cases abort.
        ConnectionErrorManagerUtils.getInstance().startHandshakeWatch(
                3000L,
                8000L,
                new ConnectionErrorManagerUtils.HandshakeCallback() {
                    @Override
                    public void onNoNetwork() {
                        LogUtils.iTag(TAG, "no network, to abort client");
                        client.abort();
                    }

                    @Override
                    public void onHandshakeTimeout() {
                        LogUtils.iTag(TAG, "handshake timeout");
                    }

                    @Override
                    public void onHandshakeEndTimeout() {
                        LogUtils.iTag(TAG, "handshake end timeout");
                        client.abort();
                    }

                    @Override
                    public void onBackupServiceEnabled() {
                        LogUtils.iTag(TAG, "backup service enable, start new service now");
                        client.abort();
                    }
                });
        // The listener receives the handshake reply and drives the later steps.
        client.handshake(handshakeFields, listener);

        // Recorded as a request of type 3 after the handshake has been started, not after it
        // succeeds.
        PrivacyReporter.recordRequest(handshakeMsg.toJson(),
                null,
                EChatCore.getInstance().getContext(),
                null,
                3);
    }

    /**
     * 开启chat频道
     */
    public void subscribeChatChannels() {
        LogUtils.iTag(TAG, " Step 3.1. subscribe about channel: ");
        subscribeStep = 0;
        client.startBatch();

        // 监听发送到当前对话的消息
        this.chatChannel = client.getChannel(VisitorChannel.getVisitorChatChannel(handshakedMsg
                .companyId,
                handshakedMsg.visitorId));

        subscribeStep++;
        this.chatChannel.subscribe(listener, listener);

        // 监听服务器发来的消息
        this.sessionChannel = client.getChannel(VisitorChannel.getVisitorSessionChannel
                (handshakedMsg.companyId, handshakedMsg.visitorId, handshakedMsg.sessionId));

        subscribeStep++;
        this.sessionChannel.subscribe(listener, listener);

        // 监听自发消息
        this.selfChannel = client.getChannel("/visitor/selfmsg");
        subscribeStep++;
        this.selfChannel.subscribe(listener, listener);

        // 监听整个公司的消息
        this.companyChannel = client.getChannel(VisitorChannel.getVisitorChatCompanyChannel
                (handshakedMsg.companyId));

        subscribeStep++;

        this.companyChannel.subscribe(listener, listener);

        LogUtils.iTag(TAG, subscribeStep);

        client.endBatch();
    }

    /**
     * 109 注册chat
     */
    public void sendRegisterChat109() {
        publishRegistChat(
                "109",
                null,
                null,
                null,
                null,
                null,
                null,
                EChatCore.getInstance().isIgnoreAfterChat());
        EChatCore.getInstance().setIgnoreAfterChat(false);
    }

    /**
     * Registers with only an event type, no route, event, tag or config, and never as
     * ignore-after-chat.
     */
    public void registChat(String et) {
        publishRegistChat(et, null, null, null, null, null, null, false);
    }

    /**
     * Builds and publishes a RegistChatMsg. It needs handshakeMsg, plus the client and listener
     * from connect. Every optional argument that is null or empty falls back to the stored
     * configuration or is left out.
     */
    public void publishRegistChat(String et, String routeId, String
            routeEntranceTheme, String h2rCallId, String evtId, String echatTag,
                                  ChatParamConfig chatParamConfig,
                                  boolean isIgnoreAfterChat) {

        RegistChatMsg msg = new RegistChatMsg();
        msg.companyId = EChatCore.getInstance().getCompanyId();
        msg.media = handshakeMsg.media; // 1
        msg.osName = "android"; // 9
        msg.osVersion = android.os.Build.VERSION.RELEASE;
        msg.setEt(msg.getEt());
        msg.browserName = "Webview"; // 9

        ChatParamConfig paramConfig;
        if (chatParamConfig != null) { // 首先是原本的传过来的
            paramConfig = chatParamConfig;
        } else { // 然后是配置的配置信息
            paramConfig = EChatCore.getInstance().getChatParamConfig();
        }
        // The tag comes from the argument first, then paramConfig, then the global config. With a
        // null chatParamConfig, paramConfig is the global config, so both fallbacks read the same
        // value.
        if (!TextUtils.isEmpty(echatTag)) {
            // 配置标签
            msg.echatTag = echatTag;
        } else {
            if (!TextUtils.isEmpty(paramConfig.getEchatTag())) {
                msg.echatTag = paramConfig.getEchatTag();
            } else {
                msg.echatTag = EChatCore.getInstance().getChatParamConfig().getEchatTag();
            }
        }

        // Only non-empty extra fields overwrite the message; empty ones leave it unset.
        if (EChatCore.getInstance().getExtraParamConfig() != null) {
            ExtraParamConfig extraParamConfig = EChatCore.getInstance().getExtraParamConfig();
            if (!TextUtils.isEmpty(extraParamConfig.getAcdStaffId())) {
                msg.acdStaffId = extraParamConfig.getAcdStaffId();
            }
            if (!TextUtils.isEmpty(extraParamConfig.getAcdType())) {
                msg.acdType = extraParamConfig.getAcdType();
            }
        }

        SDKGlobeData globeData = SdkGlobalStore.getGlobeData();

        // 携带上一次会话记录的 talkId
        if (EChatCore.getInstance().isKeepLastTalk() || EChatCore.getInstance().isContinueLastTalk()) {
            LogUtils.iTag(TAG, String.format(" Step.4 registChatAction: add last talkId: %s",
                    globeData.talkId));
            if (!TextUtils.isEmpty(EChatCore.getInstance().getLastTalkId()) && !isIgnoreAfterChat) {
                msg.talkId = EChatCore.getInstance().getLastTalkId();
            }
        }
        // 当注册为继续聊天时，进行如下设置
        if (EChatCore.getInstance().isContinueChat()) {
            LogUtils.iTag(TAG, String.format("Step.4 registChatAction: continue chat, " +
                            "add nonce: %s reChatTag: %s",
                    globeData.nonce, globeData.reChatTag));
            msg.nonce = globeData.nonce;
            msg.reChatTag = globeData.reChatTag;
            EChatCore.getInstance().setContinueChat(false);
        }
        // 将路由的entranceTheme字段也进行传递
        // 设置路由信息
        if (!TextUtils.isEmpty(routeId) && !TextUtils.isEmpty(routeEntranceTheme)) {
            msg.routeId = routeId;
            msg.routeEntranceTheme = routeEntranceTheme;
        }


        // The pending visEvt is used once here. The config step below runs after this and replaces
        // it if the config carries its own.
        if (!TextUtils.isEmpty(h2rCallId)) {
            msg.robotToHumanKey = h2rCallId;
            msg.visEvt = pendingVisEvt; // 仅仅是一次使用
            pendingVisEvt = null;
        }
        if (!TextUtils.isEmpty(evtId)) {
            msg.eventId = evtId;
        }

        // The config's visEvt is forced to customizeMsgType 2 and dedup 1, kept as the pending
        // event and stored globally, then removed from the config so later registrations don't
        // send it again.
        if (paramConfig.getVisEvt() != null) {
            msg.visEvt = paramConfig.getVisEvt();
            // 强行设置一下
            msg.visEvt.setCustomizeMsgType(2);
            msg.visEvt.setDedup(1);
            pendingVisEvt = msg.visEvt;
            EChatCore.getInstance().setVisEvt(msg.visEvt);

            // 清理
            paramConfig.setVisEvt(null);
            EChatCore.getInstance().setChatParamConfig(paramConfig);
        }
        if (isIgnoreAfterChat) {
            msg.changeRoute = 1;
        }

        if (!"103".equals(et)) {
            "109".equals(et);
        }
        msg.setEt(et);

        listener.registered = false;

        LogUtils.iTag(TAG, " Step 4.1. (109) publish: " + msg.toJson());

        // The outgoing extension sees a RegistChatMsg here, so it records only the request.
        client.getChannel("/service/visitor/event").publish(msg, listener);

        // 仅在 /meta/connect 还没有监听时添加
        List<ClientSessionChannel.ClientSessionChannelListener> connectChannelListeners =
                client.getChannel("/meta/connect").getListeners();

        if (connectChannelListeners == null || connectChannelListeners.size() == 0) {
            client.getChannel("/meta/connect").addListener(listener);
        }
    }

    /**
     * Does nothing when departmentId is empty. The channel is not stored in a field, so
     * unsubscribeAll does not remove it.
     */
    public void subscribeDepartmentChannel() {
        LogUtils.iTag(TAG, "  649 subscribe depatment channel: ");
        SDKGlobeData globeData = SdkGlobalStore.getGlobeData();
        if (TextUtils.isEmpty(globeData.departmentId)) {
            return;
        }
        client.startBatch();
        subscribeStep = 1;

        ClientSessionChannel channel =
                client.getChannel(VisitorChannel.getDepartmentChannel(handshakedMsg.companyId,
                        globeData.departmentId));

        channel.subscribe(listener, listener);

        client.endBatch();
    }

    /**
     * 取消订阅 频道
     */
    public void unsubscribeAll() {
        LogUtils.iTag(TAG, "unsubcribe channel");
        try {
            client.startBatch();

            if (chatChannel != null) {
                this.chatChannel.unsubscribe(listener, listener);
            }

            if (sessionChannel != null) {
                this.sessionChannel.unsubscribe(listener, listener);
            }
            if (selfChannel != null) {
                this.selfChannel.unsubscribe(listener, listener);
            }

            if (companyChannel != null) {
                this.companyChannel.unsubscribe(listener, listener);
            }

            client.endBatch();

        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }
    }


    /**
     * 取消订阅 频道
     */
    public void unsubscribeChatChannels() {
        if (chatChannel != null) {
            this.chatChannel.unsubscribe(listener, listener);
        }
        if (sessionChannel != null) {
            this.sessionChannel.unsubscribe(listener, listener);
        }
    }


    /**
     * 监听频道
     *
     * @param visitorId
     */
    public void subscribeChatChannel(String visitorId) {
        this.chatChannel = client.getChannel(VisitorChannel.getVisitorChatChannel(handshakedMsg
                .companyId,
                visitorId));

        this.chatChannel.subscribe(listener, listener);
    }

    /**
     * 监听频道
     *
     * @param visitorId
     */
    public void subscribeSessionChannel(String visitorId) {
        this.sessionChannel = client.getChannel(VisitorChannel.getVisitorSessionChannel
                (handshakedMsg.companyId, visitorId, handshakedMsg.sessionId));

        this.sessionChannel.subscribe(listener, listener);
    }

    /**
     * The callback gets onSuccess with an empty BaseMessage before publishing; the server's reply
     * reaches the listener as the publish callback. The JSON is converted to a map, so the
     * outgoing extension reads it directly.
     */
    public synchronized void sendJson(String json, OnMessageSendCallback callback) {
        if (callback != null) {
            callback.onSuccess(new BaseMessage() {
            });
        }
        Map<String, String> stringMap;
        // 转化为 jsonObject, 之后转化为 map
        stringMap = JsonUtil.toMap(JsonUtil.fromJson(json));
        client.getChannel("/service/visitor/event").publish(stringMap, listener);
    }

    /**
     * Used by both close methods.
     */
    protected synchronized void sendMap(Map<String, String> map) {
        client.getChannel("/service/visitor/event").publish(map, listener);
    }

    public synchronized void sendMessage(SendMessage message, OnMessageSendCallback callback) {
        if (callback != null) {
            callback.onSuccess(new BaseMessage() {
            });
        }
        client.getChannel("/service/visitor/event").publish(message, listener);
    }

    /**
     * Returns false before the first connect.
     */
    public synchronized boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /**
     * Sends only while connected and returns whether it sent. It clears nativeStatus, reChatTag
     * and nonce in the stored global data so a later registration does not continue this chat. For
     * example, closeTag true sends {"et":"107","closeTag":"1"}.
     */
    public boolean sendCloseChat(boolean closeTag) {
        if (isConnected()) {
            SDKGlobeData globeData = SdkGlobalStore.getGlobeData();
            globeData.nativeStatus = null;
            globeData.reChatTag = null;
            globeData.nonce = null;
            SdkGlobalStore.saveGlobeData(globeData);

            Map<String, String> stringHashMap = new HashMap<>();

            stringHashMap.put("et", "107");

            if (closeTag) {
                stringHashMap.put("closeTag", "1");
            }
            LogUtils.iTag(TAG, "send 107: " + JsonUtil.toJSON(stringHashMap));

            sendMap(stringHashMap);
            return true;
        }
        return false;
    }

    // 发送 107 关闭会话，并等待断开
    public void closeChat(boolean closeTag, DisconnectCallback disconnectCallback) {
        if (client != null) {
            SDKGlobeData globeData = SdkGlobalStore.getGlobeData();
            globeData.nativeStatus = null;
            globeData.reChatTag = null;
            globeData.nonce = null;
            SdkGlobalStore.saveGlobeData(globeData);

            Map<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("et", "107");
            if (closeTag) {
                stringHashMap.put("closeTag", "1");
            }
            LogUtils.iTag(TAG, "send 107: " + JsonUtil.toJSON(stringHashMap));

            sendMap(stringHashMap);

            boolean closeSuccess = client.waitFor(1000, BayeuxClient.State.DISCONNECTED);
            if (!closeSuccess) {
                disconnectCallback.onDisconnectTimeout();
            }
        }
    }

    /**
     * Runs on the "EChat Cometd" looper created in the constructor.
     */
    private class ClientHandler extends Handler {
        public ClientHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull android.os.Message msg) {
            super.handleMessage(msg);

            int what = msg.what;

            if (what == MSG_CHECK_CLIENT) {
                if (client != null) {
                    // 暂无监测处理
                }
            }

            // Reconnects with connect(false), so a stop set earlier by stopReHandshake stays in
            // effect. A failure is logged and nothing is rescheduled from here.
            if (what == MSG_RECONNECT) {
                try {
                    connect(false);
                } catch (Exception e) {
                    LogUtils.eTag(TAG, e);
                }
            }
        }
    }

    /**
     * Reports that closeChat's 1000 ms wait for DISCONNECTED ran out.
     */
    interface DisconnectCallback {
        void onDisconnectTimeout();
    }

}
