package com.nordatia.metadata.services.service;

import org.springframework.stereotype.Service;

/** 服务信息服务（仅供调用方注入，本模块不调用其方法）。 */
@Service
public class ServicesInfoService {
}
