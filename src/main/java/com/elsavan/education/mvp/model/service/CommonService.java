/*
 * Declares the Retrofit endpoints for the app's general backend: notices and FAQ, token and update
 * checks, device and avatar handling, face and identity verification, phone and password changes,
 * volunteer selections, work orders, sign-up steps, material and photo uploads, and exam results.
 * Each method only describes one HTTP request. Retrofit generates the implementation, and each
 * method returns an unexecuted Call that the caller must execute or enqueue to get a BaseResponse
 * wrapping the payload. A Call instance runs once, so a retry needs a clone. Paths are relative
 * and resolve against the base URL of the Retrofit instance that creates this service.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.AddScoreBean;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonBean;
import com.elsavan.education.mvp.model.entity.responsebody.ChangePersonListBean;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.ChangeVolunteerListBean;
import com.elsavan.education.mvp.model.entity.responsebody.CheckOrderBean;
import com.elsavan.education.mvp.model.entity.responsebody.CollectVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.ExemptBean;
import com.elsavan.education.mvp.model.entity.responsebody.FAQBean;
import com.elsavan.education.mvp.model.entity.responsebody.GroupBean;
import com.elsavan.education.mvp.model.entity.responsebody.IDPhotoAndPayStatus;
import com.elsavan.education.mvp.model.entity.responsebody.LogListBean;
import com.elsavan.education.mvp.model.entity.responsebody.NoticeBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceBean;
import com.elsavan.education.mvp.model.entity.responsebody.OrderPlaceInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.PersonStatusBean;
import com.elsavan.education.mvp.model.entity.responsebody.SearchResultBean;
import com.elsavan.education.mvp.model.entity.responsebody.SearchStuInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SeeInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SignUpInfoBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubjectBean;
import com.elsavan.education.mvp.model.entity.responsebody.SubmitVolunteerBean;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.mvp.model.entity.responsebody.VerifyIdentityCardBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Methods declared with a raw BaseResponse give no payload type, so their callers get only the
 * wrapper without a typed data value. Methods with a type argument, such as
 * BaseResponse<List<NoticeBean>>, have the configured converter build that payload inside the
 * wrapper. Only uploadAvatar, saveUserDevice and disableUserDevice declare a header parameter
 * here, so any other authentication must come from outside these declarations.
 */
public interface CommonService {

    /**
     * Sent as a POST with no request body, so the user type travels only in the query string.
     * Retrofit leaves a query parameter out of the URL entirely when its value is null, so a null
     * user type reaches the server as a bare logout request.
     */
    @POST("api/api/Login/Logout")
    Call<BaseResponse> logout(@Query("yhlx") String userType);

    /**
     * The key and secret are both sent as query parameters of a GET, so they end up URL-encoded in
     * the request line. The response is a raw BaseResponse, so the token is not typed here and the
     * caller has to read it from the wrapper.
     */
    @GET("api/api/Basic/GetToken")
    Call<BaseResponse> getToken(@Query("app_key") String clientId, @Query("app_secret") String clientSecret);

    /**
     * All three values are declared as String, so a numeric version code is sent as its text form,
     * for example "12" becomes VersionCode=12 in the query. The server's verdict comes back as an
     * ApkVersionBean inside the wrapper.
     */
    @GET("api/api/Basic/CheckAppUpdate")
    Call<BaseResponse<ApkVersionBean>> checkVersion(@Query("AppType") String appType,
                                                    @Query("VersionCode") String code, @Query("VersionName") String name);

    @POST("api/mine/modifyAvatar")
    @Multipart Call<BaseResponse> uploadAvatar(@Header("user-token") String token,
                                               @Part MultipartBody.Part file);

    /*
     *保存手机型号
     */
    @POST("api/mine/saveUserDevice")
    Call<BaseResponse> saveUserDevice(@Header("user-token") String token, @Body RequestBody jsonParams);

    /**
     * 停用设备
     */
    @POST("api/mine/disableUserDevice")
    Call<BaseResponse> disableUserDevice(@Header("user-token") String token, @Body RequestBody jsonParams);

    /**
     * Takes no parameters and returns the full notice list. getCityNotify below returns the same
     * element type but filtered by szdm.
     */
    @GET("api/api/Notice/NoticeList")
    Call<BaseResponse<List<NoticeBean>>> getNotice();

    /**
     * Same payload shape as getNotice, narrowed by the szdm query value. If szdm is null, Retrofit
     * drops the parameter and the request reaches the same path with no filter value.
     */
    @GET("api/api/Notice/NoticeListBySzdm")
    Call<BaseResponse<List<NoticeBean>>> getCityNotify(@Query("szdm") String szdm);

    /**
     * Returns a single NoticeBean rather than a list. It is looked up by the ggdm value, which
     * callers can take from an item returned by either list call above.
     */
    @GET("api/api/Notice/NoticeDesc")
    Call<BaseResponse<NoticeBean>> noticeDetail(@Query("ggdm") String ggdm);

    /**
     * Takes no parameters; the whole FAQ list comes back in one response, with no paging arguments
     * in the request.
     */
    @GET("api/api/FAQ/FAQList")
    Call<BaseResponse<List<FAQBean>>> getFAQList();

    /**
     * 业务办理-查询可修改省市
     */
    @GET("api/api/Admin/GetAdminGroups")
    Call<BaseResponse<List<GroupBean>>> getGroup();

    /**
     * 业务办理-查询学生信息
     */
    @GET("api/api/Admin/GetStudentInfo")
    Call<BaseResponse<SearchStuInfoBean>> searchStu(@Query("ks_sjh") String phone, @Query("bmddm") String bmddm);

    /**
     * The RequestBody is passed through untouched, so the caller is responsible for its content
     * and media type. The result is only a String payload in the wrapper.
     */
    @POST("api/api/Admin/Submit")
    Call<BaseResponse<String>> submitFaceVerify(@Body RequestBody requestBody);

    /**
     * Sends the MetaInfo string along with the real name, ID number and phone as GET query
     * parameters. Retrofit URL-encodes each value, so characters such as spaces or non-ASCII names
     * are escaped rather than breaking the URL. The outcome is a String payload.
     */
    @GET("api/api/Basic/SMART_VERIFY_Interface")
    Call<BaseResponse<String>> faceIdentify(@Query("MetaInfo") String metaInfo,
                                            @Query("certName") String realname,
                                            @Query("certNo") String idCardNumber,
                                            @Query("mobile") String phone);

    /**
     * Uses the same MetaInfo query parameter as faceIdentify but sends only the ID number, with no
     * name or phone. The result is likewise a String payload.
     */
    @GET("api/api/Basic/SMART_COMPARE_Interface")
    Call<BaseResponse<String>> faceCompare(@Query("MetaInfo") String metaInfo, @Query("certNo") String idCardNumber);

    /**
     * 拒绝人脸识别
     */
    @GET("api/api/Apply/RefuseFaceRecognition")
    Call<BaseResponse> refuseFace();

    //是否需要人像比对
    @GET("api/api/Apply/GetNeedLiveFaceComparisonFlag")
    Call<BaseResponse<Integer>> getNeedLiveFaceComparisonFlag();

    /**
     * 拍照人像比对
     */
    @POST("api/api/Apply/LiveFaceComparison")
    Call<BaseResponse<Integer>> liveFaceComparison(@Body RequestBody requestBody);

    /**
     * 申请注销高考账号-发送手机验证码
     */
    @GET("api/api/Person/DeleteStudentInfo_SendMobileVerifyCode")
    Call<BaseResponse<String>> logoffCode();

    /**
     * 申请注销高考账号-提交验证
     */
    @GET("api/api/Person/DeleteStudentInfo")
    Call<BaseResponse<String>> logoff(@Query("code") String code);

    /**
     * 查询进度状态
     */
    @GET("api/api/Person/PersonStatus")
    Call<BaseResponse<PersonStatusBean>> getPersonStatus();

    /**
     * 获取身份认证拍照信息
     */
    @GET("api/api/Person/getVerifyIdentityCard")
    Call<BaseResponse<VerifyIdentityCardBean>> getVerifyIdentityCard();

    /**
     * 提交身份认证拍照信息
     */
    @POST("api/api/Person/VerifyIdentityCard")
    Call<BaseResponse> submitVerifyIdentityCard(@Query("rgyz") boolean rgyz, @Body RequestBody requestBody);

    /**
     * 身份认证请求发送短信
     */
    @POST("api/api/Person/SendMobileVerifyCode")
    Call<BaseResponse> getVerifyCode(@Body RequestBody requestBody);

    /**
     * 换绑新手机请求发送短信
     */
    @POST("api/api/Person/SendNewMobileVerifyCode")
    Call<BaseResponse> getNewVerifyCode(@Body RequestBody requestBody);

    /**
     * 换绑手机
     */
    @POST("api/api/Person/BindNewMobileNumber")
    Call<BaseResponse> changePhone(@Body RequestBody requestBody);

    /**
     * 重置密码
     */
    @POST("api/api/Person/ResetPassword")
    Call<BaseResponse> resetPwd(@Body RequestBody requestBody);

    /**
     * 查询志愿学校
     */
    @GET("api/api/Apply/GetZYYX")
    Call<BaseResponse<List<BasicCode>>> getSch(@Query("ccdm") String cc, @Query("kldm") String kl);

    /**
     * 查询志愿专业
     */
    @GET("api/api/Apply/GetZYYXZY")
    Call<BaseResponse<List<BasicCode>>> getMajor(@Query("ccdm") String cc, @Query("kldm") String kl, @Query("yxdm") String yx);

    /**
     * 修改志愿--获取业务编号
     */
    @GET("api/api/Person/PrepareSubmitZjZy")
    Call<BaseResponse<String>> prepareCollect(@Query("ccdm") String cc, @Query("kldm") String kl,
                                              @Query("yxdm") String yx, @Query("zydm") String zy, @Query("MetaInfo") String metaInfo);

    /**
     * 修改志愿
     */
    @GET("api/api/Person/SaveZjZy")
    Call<BaseResponse> saveCollect(@Query("ccdm") String cc, @Query("kldm") String kl, @Query("yxdm") String yx, @Query("zydm") String zy);

    /**
     * 提交修改志愿
     */
    @POST("api/api/Person/SubmitZjZy")
    Call<BaseResponse> submitCollect(@Body RequestBody body);

    /**
     * 判断是否允许回退
     */
    @GET("api/api/Person/GetZjZyLog")
    Call<BaseResponse<String>> getCollectLog();

    /**
     * 志愿回退
     */
    @GET("api/api/Person/RollbackZjZy")
    Call<BaseResponse> backCollect();

    /**
     * 查询当前志愿情况
     */
    @GET("api/api/Person/GetZjZyInfo")
    Call<BaseResponse<CollectVolunteerBean>> getCollect();

    /**
     * 工单-查询报考点
     */
    @GET("api/api/Apply/GetBmdList")
    Call<BaseResponse<List<OrderPlaceBean>>> getOrderPlace(@Query("szdm") String szdm);

    /**
     * 工单-查询考试信息
     */
    @GET("api/api/Apply/GetKsYYInfo")
    Call<BaseResponse<OrderInfoBean>> getOrderInfo();

    /**
     * 工单-报考点信息
     */
    @GET("api/api/Apply/GetYYBmdInfo")
    Call<BaseResponse<OrderPlaceInfoBean>> getOrderPlaceInfo(@Query("bmddm") String bmddm);

    /**
     * 工单-校验预约信息
     */
    @GET("api")
    Call<BaseResponse<CheckOrderBean>> checkOrderInfo(@Query("Bmddm") String bmddm, @Query("MetaInfo") String metaInfo,
                                                      @Query("qtlxdh") String qtlxdh);

    /**
     * 工单-预约报考
     */
    @POST("api/api/Apply/SubmitYY")
    Call<BaseResponse> applyOrderInfo(@Body RequestBody requestBody);

    /**
     * 工单-查看预约
     */
    @GET("api/api/Apply/GetBmInfo")
    Call<BaseResponse<SeeInfoBean>> seeOrderInfo();

    /**
     * 工单-查看预约正式报名
     */
    @GET("api/api/Apply/GetCompleteBmInfo")
    Call<BaseResponse<SeeInfoBean>> seeSignUpInfo();

    /**
     * 工单-取消预约
     */
    @GET("api/api/Apply/CancelYY")
    Call<BaseResponse> cancelOrderInfo();

    /**
     * 工单-查询进度
     */
    @GET("api/api/WorkOrder/GetWorkOrderLog")
    Call<BaseResponse<List<LogListBean>>> getLogList(@Query("gdbh") String no);

    /**
     * 工单-取消工单
     */
    @GET("api/api/WorkOrder/CancelWorkOrder")
    Call<BaseResponse<String>> cancelOrder(@Query("gdbh") String no);

    /**
     * 工单-申请基本信息变更
     */
    @POST("api/api/WorkOrder/SubmitBasicInfoWorkOrder")
    Call<BaseResponse<String>> applyPerson(@Body RequestBody requestBody);

    /**
     * 工单-提交志愿修改
     */
    @POST("api/api/WorkOrder/SubmitZhiYuanWorkOrder")
    Call<BaseResponse> applyVolunteer(@Body RequestBody requestBody);

    /**
     * 工单-查询专业
     */
    @GET("api/api/WorkOrder/CheckYwlZy")
    Call<BaseResponse<String>> getMedicalCategory(@Query("yxdm") String yxdm, @Query("zydm") String zydm);

    /**
     * 工单-请求发送验证码
     */
    @GET("api/api/WorkOrder/SendMobileVerifyCode")
    Call<BaseResponse<String>> getVolunteerCode();

    /**
     * 工单-志愿修改-校验验证码
     */
    @GET("api/api/WorkOrder/VerifyMobileVerifyCode")
    Call<BaseResponse<String>> verifyVolunteerCode(@Query("code") String code);

    /**
     * 工单-查询志愿信息
     */
    @GET("api/api/WorkOrder/GetZhiYuanInfo")
    Call<BaseResponse<ChangeVolunteerBean>> getVolunteer();

    /**
     * 工单-查询志愿工单列表
     */
    @GET("api/api/WorkOrder/GetZhiYuanWorkOrderList")
    Call<BaseResponse<List<ChangeVolunteerListBean>>> getVolunteerList();

    /**
     * 工单-查询基本信息变更情况
     */
    @GET("api/api/WorkOrder/GetBasicInfoWorkOrderInfo")
    Call<BaseResponse<List<ChangePersonBean>>> getPerson();

    /**
     * 工单-查询基本信息变更工单列表
     */
    @GET("api/api/WorkOrder/GetBasicInfoWorkOrderList")
    Call<BaseResponse<List<ChangePersonListBean>>> getPersonList();

    /**
     * 工单-查询手机号
     */
    @GET("api/api/WorkOrder/GetMobileNumber")
    Call<BaseResponse<String>> getVolunteerPhone();

    /**
     * 报名-保存报名信息
     */
    @POST("api/api/Apply/SaveStudentsBmInfo")
    Call<BaseResponse> applySignUpInfo(@Query("czlx") String czlx, @Body RequestBody requestBody);

    /**
     * 报名-审核状态
     */
    @GET("api/api/Apply/GetCurrentStep")
    Call<BaseResponse<String>> getStep();

    /**
     * 报名-获取报名信息
     */
    @GET("api/api/Apply/GetStudentsBmInfo")
    Call<BaseResponse<SignUpInfoBean>> getSignUpInfo();

    /**
     * 报名-提交审核
     */
    @GET("api/api/Apply/NextStep")
    Call<BaseResponse> nextStep();

    /**
     * 报名-获取志愿信息
     */
    @GET("api/api/Apply/GetStudentsZyInfo")
    Call<BaseResponse<SubmitVolunteerBean>> getVolunteerInfo();

    /**
     * 报名-报名查询ccdm
     */
    @GET("api/api/Apply/GetCCKL")
    Call<BaseResponse<List<SubjectBean>>> getSubject(@Query("ccdm") String cc);

    /**
     * 报名-请求发送验证码
     */
    @POST("api/api/Apply/SendRealMobileVerifyCode")
    Call<BaseResponse> getRealVerifyCode(@Body RequestBody requestBody);

    /**
     * 报名-校验验证码
     */
    @POST("api/api/Apply/VerifyRealMobileVerifyCode")
    Call<BaseResponse> applyVerifyCode(@Body RequestBody requestBody);

    /**
     * 报名-保存志愿信息
     */
    @POST("api/api/Apply/SaveStudentsZyInfo")
    Call<BaseResponse> applyVolunteerInfo(@Query("czlx") String czlx, @Body RequestBody requestBody);

    /**
     * 报名-查询证明材料
     */
    @GET("api/api/Apply/GetSupportingMaterialsInfo")
    Call<BaseResponse<List<UploadFileBean>>> getProveFile();

    /**
     * 上传证明材料
     */
    @POST("api/api/Apply/SaveSupportingMaterialsInfo")
    Call<BaseResponse> applyProveFile(@Body RequestBody requestBody);

    /**
     * 查询补充材料
     */
    @GET("api/api/Apply/GetRepairMaterialsInfo")
    Call<BaseResponse<List<UploadFileBean>>> getSupplyFile();

    /**
     * 报名-上传补充材料
     */
    @POST("api/api/Apply/SaveRepairMaterialsInfo")
    Call<BaseResponse> applySupplyFile(@Body RequestBody requestBody);

    /**
     * 申请加分录入
     */
    @GET("api/api/Exam/ApplyKSTZ")
    Call<BaseResponse> addScore(@Query("code") String code);

    /**
     * 拍照上传
     */
    @POST("api/Api/Person/UploadPhoto")
    Call<BaseResponse> applyUploadImg(@Body RequestBody requestBody);

    /**
     * 拍照检测
     */
    @POST("api/Api/Person/CheckPhoto")
    Call<BaseResponse> checkPhoto(@Body RequestBody requestBody);

    /**
     * 提交照片
     */
    @GET("api/Api/Person/SavePhoto")
    Call<BaseResponse> savePhoto();

    /**
     * 获取已上传照片
     */
    @GET("api/Api/Person/GetPhoto")
    Call<BaseResponse<UploadFileBean>> getUploadImg();

    /**
     * 发送新手机验证码
     */
    @GET("api/api/Basic/SendNewMobileVerifyCode")
    Call<BaseResponse> getNewStuVerifyCode(@Query("ysjh") String ysjh, @Query("xm") String xm, @Query("sfzh") String sfzh, @Query("xsjh") String xsjh);

    /**
     * 修改手机号
     */
    @POST("api/api/Basic/ChangeMobileNumber")
    Call<BaseResponse> changeStuPhone(@Body RequestBody requestBody);

    /**
     * 考试认证-请求发送准考证短信
     */
    @GET("api/api/Exam/ExamCertification")
    Call<BaseResponse> getExamCard();

    /**
     * 考试认证-准考证文件
     */
    @GET("api/api/Exam/GetExamCertifyUrl")
    Call<BaseResponse<String>> downloadCardFile();

    /**
     * 考试认证-准考证体温文件
     */
    @GET("api/api/Exam/GetBodyTemperatureUrl")
    Call<BaseResponse<String>> downloadTempFile();

    /**
     * 录取结果查分-单科查询结果
     */
    @GET("api/api/Exam/ExamScore")
    Call<BaseResponse<SearchResultBean>> getScore();

    /**
     * 录取结果查分-录取信息查询结果
     */
    @GET("api/api/Exam/GetOffer")
    Call<BaseResponse<SearchResultBean>> getAdmitResult();

    /**
     * 申请免试报名
     */
    @GET("api/api/Exam/ApplyKsMs")
    Call<BaseResponse> exempt(@Query("mslxdm") String code);

    /**
     * 免试报名结果
     */
    @GET("api/api/Exam/GetKsMsStatues")
    Call<BaseResponse<ExemptBean>> exemptStatus();

    /**
     * 准考证照片和缴费状态
     */
    @GET("api/api/Apply/GetIDPhotoAndPayStatus")
    Call<BaseResponse<List<IDPhotoAndPayStatus>>> getIDPhotoAndPayStatus();

    /**
     * 查询免试类型
     */
    @GET("api/api/Basic/GetMslx")
    Call<BaseResponse<List<BasicCode>>> getExemptType();

    /**
     * 查询加分类型
     */
    @GET("api/api/Basic/GetKSTZ")
    Call<BaseResponse<List<BasicCode>>> getAddScoreType();

    /**
     * 查询加分申请等级及结果
     */
    @GET("api/api/Exam/GetKSTZStatues")
    Call<BaseResponse<AddScoreBean>> addScoreStatus();

    /**
     * 身份验证OCR
     */
    @POST("api/api/Regist/StudentSfzOcr")
    Call<BaseResponse<String>> getIdCardOcrResult(@Body RequestBody requestBody);
}
