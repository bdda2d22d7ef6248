/*
 * Bean for a services_info row, as read by ServicesCmnService; columns with no matching property
 * are skipped.
 */
package com.nordatia.metadata.services.entity;

/** 服务信息实体。 */
public class ServicesInfo {

    private Long id;
    private Long modelId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }
}
