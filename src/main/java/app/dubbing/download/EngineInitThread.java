/*
 * Creates and configures the evaluation engine on a separate thread: cloud server type, VAD off,
 * server URL and app key and secret from AppConfig, with the wrapper registered for results and
 * end callbacks. wrapper.engine is assigned in the first step, so wrapper methods that check it
 * for null may see an engine that has not yet reached createEngine.
 */
package app.dubbing.download;

import com.constraint.ServerType;
import com.galnerex.mrouter.account.AppConfig;
import com.xs.SingEngine;

import org.json.JSONObject;

// 在子线程中创建并配置评测引擎
class EngineInitThread extends Thread {

    private final SingEngineWrapper wrapper;

    EngineInitThread(SingEngineWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        try {
            wrapper.engine = SingEngine.newInstance(wrapper.context);
            wrapper.engine.setServerType(ServerType.CLOUD);
            wrapper.engine.setOpenVad(false, null);
            wrapper.engine.setServerAPI(AppConfig.getInstance().getEngineServerUrl());
            // Listener and end callback are set before createEngine, so callbacks such as onReady
            // reach the wrapper.
            wrapper.engine.setListener(wrapper);
            wrapper.engine.setOnEndCallback(wrapper);


            final JSONObject json = wrapper.engine.buildInitJson(
                    AppConfig.getInstance().getEngineAppKey(),
                    AppConfig.getInstance().getEngineAppSecret()
            );
            wrapper.engine.setNewCfg(json);
            wrapper.engine.createEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
