/*
 * Holds the relative request paths the app sends to its servers as String constants on one
 * interface, so callers name an endpoint instead of repeating its path. There are no methods or
 * state here. Most paths follow either an api/api/<Controller>/<Action> pattern or a shorter
 * api/<module>/<action> pattern. Several constants share one path, for example SET_PHONE and
 * RESET_PHONE both point to api/mine/phoneNum, and RESET_INIT_PWD and RESET_PWD both point to
 * api/sso/password. A few photo paths write the second segment as Api rather than api.
 */
package com.elsavan.education.base;

/**
 * Constants declared in an interface are implicitly public, static and final, so code reads them
 * as ApiRouter.NAME without implementing the interface. Because they are compile-time String
 * constants, their values are copied into each caller's class file, so a changed path takes effect
 * only once those callers are recompiled.
 */
public interface ApiRouter {

    /**
     * 获取校验码
     */
    String IMAGE_CODE = "api/auth/captcha";

    /**
     * 验签接口
     */
    String VERIFY_TICKET = "api/sso/auth";

    /**
     * 账号密码登录
     */
    String ACCOUNT_LOGIN = "api/api/Login/LoginByPassword";

    /**
     * 重置密码
     */
    String RESET_INIT_PWD = "api/sso/password";

    /**
     * 验证原密码是否正确
     */
    String CHECK_PWD = "api/sso/checkPassword";

    /**
     * 解绑账号
     */
    String ACCOUNT_LOGOUT = "api/sso/logout";
    /**
     * 检查手机号是否存在
     */
    String CHECK_PHONE = "api/sso/checkPhoneNum";

    /**
     * 重置忘记密码
     */
    String RESET_PWD_REGISTER = "api/sso/password/v2";

    /**
     * 重置密码
     */
    String RESET_PWD = "api/sso/password";

    /**
     * 绑定手机号
     */
    String SET_PHONE = "api/mine/phoneNum";

    /**
     * 绑定手机获取验证码
     */
    String SET_PHONE_V_CODE = "api/mine/updatePhoneCaptchaCode";

    /**
     * 忘记密码
     */
    String FORGET_PWD = "api/mine/forgetPassword";


    /**
     * 忘记密码-获取验证码
     */
    String FORGET_PWD_V_CODE = "api/mine/updatePassCaptchaCode";

    /**
     * 绑定邮箱
     */
    String RESET_EMAIL = "api/mine/email";

    /**
     * This is the only path in this interface under the api/user prefix. SET_PHONE_V_CODE points
     * to api/mine/updatePhoneCaptchaCode instead, so the two constants reach different server
     * actions and cannot be swapped.
     */
    String BIND_PHONE_CODE_VERIFY = "api/user/send/bindPhoneCaptchaCode";

    /**
     * 重置手机号
     */
    String RESET_PHONE = "api/mine/phoneNum";

    /**
     * 学习统计
     */
    String STUDY_RECORDS = "api/mine/listUserStudyStatistics";


    /**
     * 找回密码验证
     */
    String AUTHORIZE = "api/auth/authorize";


    /**
     * 登录获取验证码
     */
    String LOGIN_V_CODE = "api/api/Login/SendMobileVerifyCode";

    /**
     * 登录-手机号验证码登录
     */
    String PHONE_LOGIN = "api/api/Login/LoginByMessage";

    /**
     * 学生注销
     */
    String LOGOFF = "api/api/Person/DeleteStudentInfo";


    /**
     * 学生注销验证码
     */
    String LOGOFFCODE = "api/api/Person/DeleteStudentInfo_SendMobileVerifyCode";

    /**
     * 登录获取提示
     */
    String GETTIP = "api/api/Basic/GetLoginPageTip";
    /**
     * 获取职业类别
     */
    String BASIC_GET_ZYLB = "api/api/Basic/GetZYLB";

    /**
     * Although it sits among the Basic lookups, this path belongs to the WorkOrder controller, the
     * same one used by the volunteer constants that follow.
     */
    String GET_MEDICAL_CATEGORY = "api/api/WorkOrder/CheckYwlZy";

    /**
     * 获取免试类别
     */
    String BASIC_GET_MSLB = "api/api/Basic/GetMSLB";

    /**
     * 志愿者发送验证码
     */
    String GETVOLUNTEERCODE = "api/api/WorkOrder/SendMobileVerifyCode";

    /**
     * 志愿者校验验证码
     */
    String VERIFYVOLUNTEERCODE = "api/api/WorkOrder/VerifyMobileVerifyCode";

    /**
     * 志愿者获取电话号码
     */
    String GETVOLUNTEERPHONE = "api/api/WorkOrder/GetMobileNumber";

    /**
     * 身份证file转成base64解析信息 /api/Api/Person/UploadPhoto
     */
    String APPLYUPLOADIMG = "api/Api/Person/UploadPhoto";


    /**
     * 获取文件接口 /api/Api/Person/GetPhoto
     */
    String GETUPLOADIMG = "api/Api/Person/GetPhoto";
    /**
     * 获取志愿服务页面入口
     */
    String GETVOLUNTEER = "api/api/WorkOrder/GetZhiYuanInfo";

    /**
     * 获取人员基础信息工单日志
     */
    String GETORDERLOG = "api/api/WorkOrder/GetWorkOrderLog";

    /**
     * 退回收集
     */
    String BACKCOLLECT = "api/api/Person/RollbackZjZy";


    /**
     * 终止业务
     */
    String CANCELORDER = "api/api/WorkOrder/CancelWorkOrder";

    /**
     * 获取工单状态 api/api/WorkOrder/GetZhiYuanWorkOrderList
     */
    String GETVOLUNTEERLIST = "api/api/WorkOrder/GetZhiYuanWorkOrderList";

    /**
     * 通知消息
     */
    String GET_NOTICE = "api/api/Notice/NoticeList";


    /**
     * 获取考试证
     */
    String GETEXAMCARD = "api/api/Exam/ExamCertification";

    /**
     * 获取考试成绩
     */
    String GETSCORE = "api/api/Exam/ExamScore";

    /**
     * 获取录取结果
     */
    String GETADMITRESULT = "api/api/Exam/GetOffer";

    /**
     * 版本更新
     */
    String CHECKVERSION = "api/api/Basic/CheckAppUpdate";

    /**
     * 获取文化程度 api/api/Basic/GetWHCD
     */
    String BASIC_GET_WHCD = "api/api/Basic/GetWHCD";

    /**
     * 获取层次 api/api/Basic/GetCC
     */
    String BASIC_GET_BKCC = "api/api/Basic/GetCC";
    /**
     * The mixed-case name mirrors the server action GetBaseCode. It is in the same api/api/Basic
     * family as BASIC_GET_WHCD and BASIC_GET_BKCC.
     */
    String BASIC_GET_GetBaseCode = "api/api/Basic/GetBaseCode";

    /**
     * api/api/Basic/GetZSLB
     */
    String BASIC_GET_ZSLB = "api/api/Basic/GetZSLB";

    /**
     * 新增加减分类别
     */
    String GETADDSCORETYPE = "api/api/Basic/GetKSTZ";

    /**
     * 获取居住证签发地 api/api/Basic/GetJzzSqd
     */
    String BASIC_GET_JZZQX = "api/api/Basic/GetJzzSqd";

    /**
     * 按所在地获取通知公告
     */
    String GETCITYNOTIFY = "api/api/Notice/NoticeListBySzdm";

    /**
     * 获取政治面貌
     */
    String BASIC_GET_ZZMM = "api/api/Basic/GetZZMM";

    /**
     * 获取证件类型 api/api/Basic/GetZJLX
     */
    String BASIC_GET_ZJLX = "api/api/Basic/GetZJLX";

    /**
     * 获取性别 api/api/Basic/GetXB
     */
    String BASIC_GET_XB = "api/api/Basic/GetXB";


    /**
     * 免试类别
     */
    String GETEXEMPTTYPE = "api/api/Basic/GetMslx";

    /**
     * 显示征采管理
     */
    String GETCOLLECT = "api/api/Person/GetZjZyInfo";

    /**
     * 征采日志
     */
    String GETCOLLECTLOG = "api/api/Person/GetZjZyLog";

    /**
     * 预提交征采
     */
    String PREPARECOLLECT = "api/api/Person/PrepareSubmitZjZy";

    /**
     * 保存征采页面
     */
    String SAVECOLLECT = "api/api/Person/SaveZjZy";

    /**
     * 提交征采
     */
    String SUBMITCOLLECT = "api/api/Person/SubmitZjZy";

    /**
     * 获取报名信息
     */
    String GETSIGNUPINFO = "api/api/Apply/GetStudentsBmInfo";

    /**
     * Reads a single basic-info work order from the WorkOrder controller. APPLYPERSON further down
     * submits to that same controller with SubmitBasicInfoWorkOrder.
     */
    String GETPERSON = "api/api/WorkOrder/GetBasicInfoWorkOrderInfo";

    /**
     * List counterpart of GETPERSON; the two paths differ only in the final Info versus List
     * suffix.
     */
    String GETPERSONLIST = "api/api/WorkOrder/GetBasicInfoWorkOrderList";

    /**
     * 获取免试类别
     */
    String EXEMPT = "api/api/Exam/ApplyKsMs";

    /**
     * 获取免试状态
     */
    String EXEMPTSTATUS = "api/api/Exam/GetKsMsStatues";

    /**
     * 加分
     */
    String ADDSCORE = "api/api/Exam/ApplyKSTZ";

    /**
     * 加分状态
     */
    String ADDSCORESTATUS = "api/api/Exam/GetKSTZStatues";

    /**
     * 获取文件状态
     */
    String DOWNLOADCARDFILE = "api/api/Exam/GetExamCertifyUrl";

    /**
     * 获取文件状态
     */
    String DOWNLOADTEMPFILE = "api/api/Exam/GetBodyTemperatureUrl";

    /**
     * 重置密码
     */
    String RESETPWD = "api/api/Person/ResetPassword";

    /**
     * 人员注册
     */
    String USER_REGISTER = "api/api/Regist/StudentRegist";

    /**
     * 获取注册状态
     */
    String GET_REGISTER_STATUS = "api/api/Regist/GetRegistStatus";

    /**
     * The REGISTER prefix does not match the path, which is on the Basic controller rather than
     * Regist. USER_STUDENT_SFZ_OCR is the constant that uses api/api/Regist/StudentSfzOcr.
     */
    String REGISTER_OCR_CERTIFYID = "api/api/Basic/InitIDCardVerifyInterface";

    /**
     * Sends the code of a send-and-verify pair on the Apply controller. APPLYVERIFYCODE is the
     * matching VerifyRealMobileVerifyCode path.
     */
    String GET_REALVERIFYCODE = "api/api/Apply/SendRealMobileVerifyCode";

    /**
     * Verify half of the Apply-controller pair begun by GET_REALVERIFYCODE. Its action name
     * differs from the send action only in Verify versus Send.
     */
    String APPLYVERIFYCODE = "api/api/Apply/VerifyRealMobileVerifyCode";

    /**
     * The action SendMobileVerifyCode also appears under Login, Regist and WorkOrder as
     * LOGIN_V_CODE, REGISTER_V_CODE and GETVOLUNTEERCODE. Each constant fixes the controller, so
     * using the wrong one sends the request to a different server action.
     */
    String GET_VERIFYCODE = "api/api/Person/SendMobileVerifyCode";

    /**
     * Regist-controller version of the code request, on the same controller as USER_REGISTER and
     * GET_REGISTER_STATUS.
     */
    String REGISTER_V_CODE = "api/api/Regist/SendMobileVerifyCode";
    /**
     * 修改联系手机
     */
    String GET_NEWVERIFYCODE = "api/api/Person/SendNewMobileVerifyCode";

    /**
     * Basic-controller twin of GET_NEWVERIFYCODE, which uses Person/SendNewMobileVerifyCode. The
     * action name is the same and only the controller differs.
     */
    String GET_NEWSTUVERIFYCODE = "api/api/Basic/SendNewMobileVerifyCode";

    /**
     * 修改联系手机
     */
    String CHANGEPHONE = "api/api/Person/BindNewMobileNumber";

    /**
     * Pairs with GET_NEWSTUVERIFYCODE on the Basic controller. CHANGEPHONE instead uses
     * Person/BindNewMobileNumber, the action beside GET_NEWVERIFYCODE.
     */
    String CHANGESTUPHONE = "api/api/Basic/ChangeMobileNumber";

    /**
     * 获取信息
     */
    String GET_USERINFO = "api/api/Person/PersonInfo";

    /**
     * 获取token
     */
    String GET_TOKEN = "api/api/Basic/GetToken";

    /**
     * 退出登录
     */
    String LOGOUT = "api/api/Login/Logout";

    /**
     * 身份证识别
     */
    String USER_STUDENT_SFZ_OCR = "api/api/Regist/StudentSfzOcr";

    /**
     * 获取人员状态
     */
    String GET_PERSON_STATUS = "api/api/Person/PersonStatus";

    String CHECKORDERINFO = "api";

    /**
     * 获取报名预约/api/api/Apply/GetKsYYInfo
     */
    String GETORDERINFO = "api/api/Apply/GetKsYYInfo";

    /**
     * 获取预约地点
     */
    String GETORDERPLACE = "api/api/Apply/GetBmdList";

    /**
     * 获取预约地点
     */
    String GETORDERPLACEINFO = "api/api/Apply/GetYYBmdInfo";

    /**
     * 提交预约
     */
    String APPLYORDERINFO = "api/api/Apply/SubmitYY";

    /**
     * /api/api/Apply/CancelYY
     */
    String CANCELORDERINFO = "api/api/Apply/CancelYY";

    /**
     * 志愿服务提交/api/api/WorkOrder/SubmitZhiYuanWorkOrder
     */
    String APPLYVOLUNTEER = "api/api/WorkOrder/SubmitZhiYuanWorkOrder";

    /**
     * 获取院校专业/api/api/Apply/GetZYYXZY
     */
    String GETMAJOR = "api/api/Apply/GetZYYXZY";

    /**
     * 获取层次科类/api/api/Apply/GetCCKL
     */
    String GETSUBJECT = "api/api/Apply/GetCCKL";

    /**
     * 获取院校/api/api/Apply/GetZYYX
     */
    String GETSCH = "api/api/Apply/GetZYYX";

    /**
     * 获取报名流程/api/api/Apply/GetCurrentStep
     */
    String GETSIGNUPSTEP = "api/api/Apply/GetCurrentStep";

    /**
     * 获取申请材料/api/api/Apply/GetSupportingMaterialsInfo
     */
    String GETPROVEFILE = "api/api/Apply/GetSupportingMaterialsInfo";

    /**
     * 申请材料提交/api/api/Apply/SaveSupportingMaterialsInfo
     */
    String APPLYPROVEFILE = "api/api/Apply/SaveSupportingMaterialsInfo";


    /**
     * 看报名信息/api/api/Apply/GetCompleteBmInfo
     */
    String SEESIGNUPINFO = "api/api/Apply/GetCompleteBmInfo";


    /**
     * 看预约信息/api/api/Apply/GetBmInfo
     */
    String SEEORDERINFO = "api/api/Apply/GetBmInfo";
    /**
     * 获取信息
     */
    String GET_ID_PHOTO_AND_PAY_STATUS = "api/api/Apply/GetIDPhotoAndPayStatus";

    /**
     * 下一步/api/api/Apply/SaveStudentsBmInfo
     */
    String APPLYSIGNUPINFO = "api/api/Apply/SaveStudentsBmInfo";

    /**
     * 下一步/api/api/Apply/NextStep
     */
    String SIGNUPNEXTSTEP = "api/api/Apply/NextStep";

    /**
     * 补充材料提交/api/api/Apply/SaveRepairMaterialsInfo
     */
    String APPLYSUPPLYFILE = "api/api/Apply/SaveRepairMaterialsInfo";

    /**
     * 获取补充材料/api/api/Apply/GetRepairMaterialsInfo
     */
    String GETSUPPLYFILE = "api/api/Apply/GetRepairMaterialsInfo";

    /**
     * 提交志愿信息/api/api/Apply/SaveStudentsZyInfo
     */
    String APPLYVOLUNTEERINFO = "api/api/Apply/SaveStudentsZyInfo";

    /**
     * 提交基础信息工单/api/api/WorkOrder/SubmitBasicInfoWorkOrder
     */
    String APPLYPERSON = "api/api/WorkOrder/SubmitBasicInfoWorkOrder";

    /**
     * 获取志愿信息/api/api/Apply/GetStudentsZyInfo
     */
    String GETVOLUNTEERINFO = "api/api/Apply/GetStudentsZyInfo";

    /**
     * 查询学生信息
     */
    String SEARCHSTU = "api/api/Admin/GetStudentInfo";

    /**
     * 提交人脸信息接口/api/api/Basic/SMART_VERIFY_Interface
     */
    String FACEIDENTIFY = "api/api/Basic/SMART_VERIFY_Interface";

    /**
     * 人脸比对接口/api/api/Basic/SMART_COMPARE_Interface
     */
    String FACECOMPARE = "api/api/Basic/SMART_COMPARE_Interface";

    /**
     * 获取公告信息/Api/api/Notice/NoticeDesc
     */
    String NOTICEDETAIL = "api/api/Notice/NoticeDesc";

    /**
     * 人脸核身失败后，选择继续报名
     */
    String REFUSEFACE = "api/api/Apply/RefuseFaceRecognition";

    /**
     * 人脸核身拍摄视频后跳转识别
     */
    String LIVE_FACE_COMPARISON = "api/api/Apply/LiveFaceComparison";

    /**
     * 获取用户端人脸提交后跳转视屏链接
     */
    String GET_NEED_LIVE_FACE_COMPARISON_FLAG = "api/api/Apply/GetNeedLiveFaceComparisonFlag";

    /**
     * 管理员查询权限/api/api/Admin/GetAdminGroups
     */
    String GETGROUP = "api/api/Admin/GetAdminGroups";

    /**
     * 管理员提交人脸核验/api/api/Admin/Submit
     */
    String SUBMITFACEVERIFY = "api/api/Admin/Submit";


    /*-------------------------------------- 学员中心 ---------- --------------------------------*/

    /**
     * 未完成学习任务数
     */
    String STUDY_TASK_COUNT = "api/homepage/unreadCount";


    /**
     * 学习任务列表
     */
    String STUDY_TASK_LIST = "api/stu/page";


    /**
     * 学习任务详情
     */
    String STUDY_TASK_DETAIL = "api/stu/showStudyCoursesDetail";

    /*-------------------------------------- 学习任务 ---------------------------------------*/
    /**
     * 查询我的课程
     */
    String COURSE_LIST = "api/tasks/courseTaskList";

    /**
     * 获取我的课程详情
     */
    String COURSE_TASK_DETAIL = "api/tasks/courseTaskDetail";

    /**
     * 课程详情=地图
     */
    String STUDY_MAP_DETAIL = "api/tasks/showStudyCoursesDetail";


    /*-------------------------------------- 题库 ---------------------------------------*/

    /**
     * 试卷列表
     */
    String EXAM_LIST = "api/examList/query";

    /**
     * 判断试卷是否限时
     */
    String EXAM_CHECK = "api/examList/check";

    /**
     * 试卷详情
     */
    String EXAM_DETAIL = "api/examList/detail";

    /**
     * 提交试卷
     */
    String SUBMIT_EXAM_STATE = "api/submissionScore/result/query";

    /**
     * 试卷结果
     */
    String EXAM_RESULT = "api/paper/analysis/query";

    /*-------------------------------------- 课程 ---------------------------------------*/

    /**
     * 课程分类
     */
    String COURSE_CLASSIFY = "api/course/courseCategory/list";

    /**
     * 课程考试结果
     */
    String COURSE_EXAM_RESULT = "api/quiz/submit/result";
    /**
     * 课程试卷说明
     */
    String COURSE_EXAM_PRE_KNOWN = "api/quiz/instruction";

    /**
     * 定位知识点位置
     */
    String LOCATION_INFO = "api/course/list/knowledgePosition";

    /**
     * 获取学习地图列表
     */
    String MAP_LIST = "api/study/list";

    /**
     * 获取视频播放直播地址
     */
    String GET_ROOM_URL = "/room/get";


    /**
     * 课程员-✅【PC】课程-审核通过课程列表
     */
    String COURSE_CENTER_LIST = "api/courseCenter/showCourseCenterList";

    /*-------------------------------------- 公开课 ---------------------------------------*/

    /**
     * 公开课列表
     */
    String PUBLIC_CLASS_LIST = "api/course/list";

    /**
     * 公开课课程详情
     */
    String PUBLIC_CLASS_COURSE_DETAIL = "api/course/detail";

    /**
     * ❌【PC】课程-课程筛选选项查询
     */
    String PUBLIC_SELECTOR = "api/course/organization/relation";

    /**
     * 课程搜索
     */
    String PUBLIC_SEARCH = "api/course/list/search";

    /*-------------------------------------- 工作台 ---------------------------------------*/

    String TO_DO_LIST_V2 = "api/homepage/v2/todo/list";

    String TO_DO_COUNT_V2 = "api/homepage/v2/todo/count";

    /**
     * 待办统计个数
     */
    @Deprecated
    String TO_DO_COUNT = "api/homepage/todo/count";

    /**
     * 更新待办消息已读状态
     */
    String TO_DO_MSG_READ_STATUS = "api/homepage/todo/updateMsgReadState";

    /**
     * 弹窗消息通过代办消息id查询
     */
    String CHECK_MSG_STATE = "api/homepage/todo/checkMsgState";

    /**
     * 工作台-资讯公告-常见问题列表
     */
    String GET_FAQ_LIST = "api/api/FAQ/FAQList";

    /**
     * 保存128证件照
     */
    String SAVE_PHOTO = "api/Api/Person/SavePhoto";

    /**
     * 检查证件照
     */
    String CHECK_PHOTO = "api/Api/Person/CheckPhoto";


    /* ----------------------------------------------------------------- */

    /**
     * 资讯公告
     */
    String INFO_LIST = "api/info/infoNewList";


    /**
     * 公告通知
     */
    String NOTICE_LIST = "api/info/infoNoticeList";

    /* ----------------------------------------------------------------- */

    /**
     * 轮询，签到详情，直播分享
     */
    String MY_LIVE_DETAIL_INFO = "api/live/myLivePage";
    /**
     * 直播详情、回放、嵌套跳转使用的详情页，预览详情
     */
    String RECOMMEND_LIVE_DETAIL_INFO = "api/live/LiveRecommendationPage";

    // 报名
    String SIGN_UP = "api/live/liveRegistration";
    // 签到
    String SIGN_IN = "api/live/sign/commit";

    // 获取直播源：
    String FRTC_CONFIG = "api/live/app/getFrtcConfig";

    // 获取临时用户的进入房间的token：
    String ENTER_ROOM = "api/live/web/enterRoom";


    // 获取房间人员列表：
    String ROOM_USER_LIST = "api/live/web/listRoomUser";

    // 获取房间人员信息：
    String ROOM_USER_INFO = "api/live/web/getRoomUserInfo";

    /**
     * 接口描述: 更新进入直播间页面来源渠道(在线直播间、回放)
     *
     * 请求地址: api/live/web/updateEnterRoomSource
     *
     * 请求方式: POST
     */
    String UPDATE_CUR_CHANNEL = "api/live/web/updateEnterRoomSource";

    // 直播答疑：
    String GET_LIVE_CLASS = "api/live/list";

    /* ----------------------------------------------------------------- */

    /**
     * 直播记录
     */
    String GET_LIVE_RECORDS = "api/liveRecords/get";

    /**
     * 错题记录列表
     */

    String ERROR_RECORDS_LIST = "api/terribleQuestion/applyList";

    /* ----------------------------------------------------------------- */


    /**
     * DMZ问答(问题列表)
     */
    String QA_LIST = "api/question/list";

    /* ----------------------------------------------------------------- */



    // 提交问题与回答：
    String COMMIT_QA_ANSWER = "api/question/submitQuestion";

    // 我的提问：
    String SHOW_QA_PAPER = "api/question/showMyQuestion";

    /* ----------------------------------------------------------------- */


    /**
     * 版本检测
     */
    String MINE_APKVERSIONCHECK = "api/apkVersion/apkVersionCheck";

    /**
     * 下载头像
     */
    String MINE_DOWNLOADAVATER = "api/mine/downloadAvatar";


    /* ----------------------------------------------------------------- */


    /**
     * 用户个人信息
     */
    String USER_INFO = "api/mine/personInfo";

    /**
     * 用户积分
     */
    String USER_POINTS = "api/mine/userPoints";

    /**
     * 工作台-个人中心页面-头像下载
     */
    String USER_CENTER_AVATAR = "api/mine/downLoadFace";

    /**
     * 修改頭像
     */
    String MODIFY_AVATAR = "api/mine/modifyAvatar";

    /**
     * 查询当前人员信息
     */
    String GET_VERIFY_IDENTITY_CARD = "api/api/Person/getVerifyIdentityCard";

    /**
     * 人员信息提交（人脸核验）
     */
    String SUBMIT_VERIFY_IDENTITY_INFO = "api/api/Person/VerifyIdentityCard";

    /* ----------------------------------------------------------------- */

    /**
     * 证书详情
     */
    String CERTIFICATION_DETAIL = "api/certify/getMyCertify";

    /**
     * 证书详情
     */
    String OFFLINE_CERTIFICATION_DETAIL = "api/certify/getOfflineTrainDetail";

    /**
     * 技能证书详情/证书详情
     */
    String SKILLS_CERTIFICATION_DETAIL = "api/certify/getCertifyDetails";

    /* ----------------------------------------------------------------- */

    /**
     * 我的岗位
     */
    String MINE_POSITIONS = "api/certify/getMyPosition";

    /* ----------------------------------------------------------------- */

    /**
     * 考核评分
     */
    String FACE_VERIFICAT_AND_SCORE = "api/faceVerificat/faceVerificationAndScore";

    /**
     * 学员考核
     */
    String FACE_VERIFICAT = "api/faceVerificat/faceVerification";

    /**
     * 人脸注册
     */
    String REGISTER_FACE = "api/faceVerificat/registerFace";

    /*-----------------------------------------学习记录 时长上报--------------------------------------*/


    /**
     * 时长上报
     */
    String RECORD_VIDEO_PROGRESS = "api/course/videoProgress";

    /**
     * 已学习至
     */
    String COURSE_VIDEO_PROGRESS = "api/course/recentProgress";

    /**
     * 申请请假
     */
    String APPLY_VACATION = "api/resTimeOff/appResTimeOff";


    /**
     * 请假记录
     */
    String VACATION_RECORDS = "api/resTimeOff/resTimeOffRecord";

    /**
     * 取消请假
     */
    String CANCEL_APPLY_VACATION = "api/resTimeOff/cancleResTimeOff";

    /**
     * 学习记录提交
     */
    String RECORD_PROGRESS = "api/course/studyProgress";

    /**
     * 检查服务器时间
     */
    String CHECK_SERVER_TIME = "api/timer/get/currentServerTime";

    /**
     * 考试人脸识别，状态监测
     */
    String SUBMIT_COURSE_EXAM_STATE = "api/quiz/submit/score";

    /**
     * 人脸注册标识
     */
    String FACE_COLLECTED_FLAG = "api/homepage/face/isCollected";

    /**
     * 扫码签到
     */
    String VERIFY_QRCODE = "api/scanCode/approveQrCode";

    /**
     * 切换租户
     */
    String CHANGE_TENANT = "api/tenant/changeTenant";

    /**
     * 检测弹窗
     */
    String CHECK_TIPS = "api/homepage/checkTips";

    /**
     * 提交阶段时间
     */
    String COLLECT_TIME_DATA = "api/duration/submitLiveDuration";

    /**
     * 保存设备
     */
    String SAVE_USER_DEVICE = "api/mine/saveUserDevice";

    /**
     * 挤掉在线设备
     */
    String DISABLE_USER_DEVICE = "api/mine/disableUserDevice";


}
