package jp.lorbeza.service;

import io.reactivex.Single;

/**
 * ネットワークの状態を返します
 */
public interface NetworkTypeSource {
    /**
     * ネットワークタイプを取得します
     */
    Single<TelephoneServiceImpl.NetworkType> fetchNetworkType();
}
