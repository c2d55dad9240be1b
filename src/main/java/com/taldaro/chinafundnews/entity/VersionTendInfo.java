/*
 * Target type for parsing the tendInfo JSON; it exposes only the upgradeConfig list.
 */
package com.taldaro.chinafundnews.entity;

import java.util.List;

/**
 * 版本扩展信息（VersionBean.tendInfo 的 JSON）：升级渠道配置。
 */
public class VersionTendInfo {
    private List<AppUpgradeConfig> upgradeConfig;

    public List<AppUpgradeConfig> getUpgradeConfig() {
        return upgradeConfig;
    }
}
