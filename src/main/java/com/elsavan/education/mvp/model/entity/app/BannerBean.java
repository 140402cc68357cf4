package com.elsavan.education.mvp.model.entity.app;

/**
 * 首页轮播图
 */
public class BannerBean {
}
