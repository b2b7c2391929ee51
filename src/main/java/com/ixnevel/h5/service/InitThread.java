/*
 * Background thread that creates and configures the SingEngine for a SpeechEvaluator and stores it
 * in the owner's engine field. It selects cloud scoring, turns voice activity detection off, and
 * takes the server URL, app key and app secret from AppConfig. It registers the owner for results
 * and end callbacks, then creates the engine. Until newInstance returns and the field is assigned,
 * every engine-guarded method of SpeechEvaluator does nothing. Any exception is printed and
 * swallowed, so the owner gets no signal that setup failed.
 */
package com.ixnevel.h5.service;

import com.galnerex.mrouter.account.AppConfig;
import com.xs.SingEngine;

import org.json.JSONObject;

/**
 * 引擎初始化线程
 */
class InitThread extends Thread {

    final SpeechEvaluator owner;

    InitThread(SpeechEvaluator owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            //创建引擎实例
            owner.engine = SingEngine.newInstance(owner.context);
            owner.engine.setServerType(com.constraint.ServerType.CLOUD);
            // With VAD off, the owner's onFrontVadTimeOut and onBackVadTimeOut handlers are not
            // expected to matter.
            owner.engine.setOpenVad(false,null);
            owner.engine.setServerAPI(AppConfig.getInstance().getEngineServerUrl());
            owner.engine.setRecordMute(true);
            owner.engine.setServerTimeout(5L);
            // The owner implements the engine's listener interfaces, so all engine events land in
            // SpeechEvaluator methods.
            owner.engine.setListener(owner);
            owner.engine.setOnEndCallback(owner);

            JSONObject cfg = owner.engine.buildInitJson(
                    AppConfig.getInstance().getEngineAppKey(),
                    AppConfig.getInstance().getEngineAppSecret()
            );
            owner.engine.setNewCfg(cfg);
            // Must come after setNewCfg: the engine is created from the configuration built from
            // the key and secret.
            owner.engine.createEngine();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
