package com.welmerex.gzsite.Net.service;

import com.welmerex.gzsite.Model.AlarmDetailsBean;
import com.welmerex.gzsite.Model.AllWarningBean;
import com.welmerex.gzsite.Model.BaseBean;
import com.welmerex.gzsite.Model.BaseIntResponse;
import com.welmerex.gzsite.Model.BaseResponse;
import com.welmerex.gzsite.Model.BaseRoot;
import com.welmerex.gzsite.Model.BuildMapPositionBean;
import com.welmerex.gzsite.Model.ButtonVisibilityBean;
import com.welmerex.gzsite.Model.CameraListBean;
import com.welmerex.gzsite.Model.CompanyTeamAndWorkerBean;
import com.welmerex.gzsite.Model.ConstructionWorkerBeanGZ;
import com.welmerex.gzsite.Model.DevManageListBean;
import com.welmerex.gzsite.Model.DevTypeBean;
import com.welmerex.gzsite.Model.DoTaskListBean;
import com.welmerex.gzsite.Model.EmergencyDetailsBean;
import com.welmerex.gzsite.Model.EmergencyResultBean;
import com.welmerex.gzsite.Model.EmergencyTrackBean;
import com.welmerex.gzsite.Model.EmergencyTypeBean;
import com.welmerex.gzsite.Model.EmergencyUpdateBean;
import com.welmerex.gzsite.Model.EnvirDeviceDetialsBean;
import com.welmerex.gzsite.Model.EnvirDeviceHomeBean;
import com.welmerex.gzsite.Model.EnvirDeviceInfoBean;
import com.welmerex.gzsite.Model.EquipIntoBean;
import com.welmerex.gzsite.Model.EquipmentInfoListBean;
import com.welmerex.gzsite.Model.EquipmentQuerBean;
import com.welmerex.gzsite.Model.EventCarAndPeopleBean;
import com.welmerex.gzsite.Model.ExceptionBean;
import com.welmerex.gzsite.Model.GaoDeWeatherBean;
import com.welmerex.gzsite.Model.HKTokenBean;
import com.welmerex.gzsite.Model.HKVideoListBean;
import com.welmerex.gzsite.Model.HandleBackBean;
import com.welmerex.gzsite.Model.HttpResult;
import com.welmerex.gzsite.Model.LoginUserBean;
import com.welmerex.gzsite.Model.ManagerUserBaen;
import com.welmerex.gzsite.Model.MapPositionBean;
import com.welmerex.gzsite.Model.MapWorkerPositionBean;
import com.welmerex.gzsite.Model.MonitorChangeInfoBean;
import com.welmerex.gzsite.Model.NewMapPositionBean;
import com.welmerex.gzsite.Model.OneEquipmentExamineBean;
import com.welmerex.gzsite.Model.PersonListsBean;
import com.welmerex.gzsite.Model.ProjectMsgBean;
import com.welmerex.gzsite.Model.RegionMapPositionBean;
import com.welmerex.gzsite.Model.RoutineBean;
import com.welmerex.gzsite.Model.ScoreContentBean;
import com.welmerex.gzsite.Model.ScorePersonListBean;
import com.welmerex.gzsite.Model.ScoreQueryListBean;
import com.welmerex.gzsite.Model.ScoreTaskListBean;
import com.welmerex.gzsite.Model.ScoreWokerListBean;
import com.welmerex.gzsite.Model.SearchUserBean;
import com.welmerex.gzsite.Model.SearchWorkerBean;
import com.welmerex.gzsite.Model.ShipArriavalGoodDetailsBean;
import com.welmerex.gzsite.Model.ShipArrivalHistoryBean;
import com.welmerex.gzsite.Model.ShipArriveListBean;
import com.welmerex.gzsite.Model.ShipDetailsBean;
import com.welmerex.gzsite.Model.ShipGoodTypeBean;
import com.welmerex.gzsite.Model.ShipGoodsCountBean;
import com.welmerex.gzsite.Model.ShipGoodsDetailsBean;
import com.welmerex.gzsite.Model.ShipHistoryGoods;
import com.welmerex.gzsite.Model.ShipListBean;
import com.welmerex.gzsite.Model.ShipTypeBean;
import com.welmerex.gzsite.Model.ShipWaterDeviceBean;
import com.welmerex.gzsite.Model.ShipWharfListBean;
import com.welmerex.gzsite.Model.ShoreBaseBean;
import com.welmerex.gzsite.Model.SoSListBean;
import com.welmerex.gzsite.Model.SoSResultBean;
import com.welmerex.gzsite.Model.SprayBackInfoBean;
import com.welmerex.gzsite.Model.SpraySpotInfoBean;
import com.welmerex.gzsite.Model.TaskInfoBean;
import com.welmerex.gzsite.Model.TaskListBean;
import com.welmerex.gzsite.Model.TaskPhotoChartBean;
import com.welmerex.gzsite.Model.TaskPhotoListBean;
import com.welmerex.gzsite.Model.TaskTagsBean;
import com.welmerex.gzsite.Model.TeamBean;
import com.welmerex.gzsite.Model.TeamMasterBean;
import com.welmerex.gzsite.Model.TeamMemberBean;
import com.welmerex.gzsite.Model.TowerDevicesBean;
import com.welmerex.gzsite.Model.TowerDevicesDetailsBean;
import com.welmerex.gzsite.Model.UnloadDataBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.UtilizationRateBean;
import com.welmerex.gzsite.Model.VehicleAlarmBean;
import com.welmerex.gzsite.Model.VideoLogResponseBean;
import com.welmerex.gzsite.Model.WarnDetailsBean;
import com.welmerex.gzsite.Model.WarnListBean;
import com.welmerex.gzsite.Model.WarningBean;
import com.welmerex.gzsite.Model.WaterDeviceDetailsBean;
import com.welmerex.gzsite.Model.WaterDeviceHistoryBean;
import com.welmerex.gzsite.Model.WaterDeviceListBean;
import com.welmerex.gzsite.Model.WaterLevelBean;
import com.welmerex.gzsite.Model.WorkerAttendaceBean;
import com.welmerex.gzsite.Model.WorkerDistributionListBean;
import com.welmerex.gzsite.Model.WorkerMigrationBean;
import com.welmerex.gzsite.Model.WorkerNoBean;
import com.welmerex.gzsite.Model.WorkerTrailListBean;
import com.welmerex.gzsite.Model.WorkerTypeBean;
import com.welmerex.gzsite.Model.bingingBean;
import com.welmerex.gzsite.Secondlevel.EmergencyUserBean;
import com.welmerex.gzsite.trtc.sdkadapter.remoteuser.NotifierUserConfig;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * @Desc 通用接口
 */
public interface CommonService {
    // 登录
    @POST("/api/app/login")
    Observable<HttpResult<UserInfoBean>> login(@Body RequestBody body);

    // 刷新用户信息
    @POST("/api/app/refreshCache")
    Observable<LoginUserBean> refushUser(@Body RequestBody body);

    // 塔机监测列表
    @POST("/api/app/tower/getTowerDevicesList")
    Observable<TowerDevicesBean> getTowerDevicesList(@Body RequestBody body);

    // 塔机监测详情
    @POST("/api/app/tower/getTowerDeviceInfo")
    Observable<TowerDevicesDetailsBean> getTowerDeviceInfo(@Body RequestBody body);

    // 塔机监测详情（表单参数）
    @POST("/smartSite/getTowerDeviceInfo")
    Call<TowerDevicesDetailsBean> getTowerDeviceInfo(@QueryMap Map<String, String> body);

    // 异常工单列表
    @POST("/api/app/equipment/selectException")
    Observable<ExceptionBean> selectException(@Body RequestBody body);

    // 添加人员
    @Multipart
    @POST("/api/app/worker/insertNewWorker")
    Observable<BaseRoot> WorkerAddCommit(@PartMap Map<String, RequestBody> files);

    // 添加机具
    @Multipart
    @POST("/api/app/equipment/add")
    Observable<BaseRoot> EquipAddCommit(@PartMap Map<String, RequestBody> files);

    // 添加上报
    @Multipart
    @POST("/api/crashNew/insertCashReprot")
    Observable<BaseRoot> ReportCommit(@PartMap Map<String, RequestBody> files);

    // 添加学习检查
    @Multipart
    @POST("/api/app/ssp/add")
    Observable<BaseRoot> SSPTaskCommit(@PartMap Map<String, RequestBody> files);

    // 学习检查列表
    @POST("/api/app/ssp/list")
    Observable<TaskListBean> SSPTaskList(@Body RequestBody body);

    // 学习检查详细
    @POST("/api/app/ssp/info")
    Observable<TaskInfoBean> SSPTaskInfo(@Body RequestBody body);

    // 添加照片
    @Multipart
    @POST("/api/app/ssp/process")
    Observable<BaseRoot> SSPTaskFinish(@PartMap Map<String, RequestBody> files);

    // 添加照片列表
    @POST("/api/app/ssp/photo_list")
    Observable<TaskPhotoListBean> SSPTaskPhotoList(@Body RequestBody body);

    // 学习检查-每日数据
    @POST("/api/app/ssp/analysis")
    Observable<RoutineBean> getAnalysis(@Body RequestBody body);

    // 照片-分析数据
    @POST("/api/app/ssp/photo_pie")
    Observable<TaskPhotoChartBean> getSSPChartDatas(@Body RequestBody body);

    // 学习检查标签
    @POST("/api/app/ssp/tags")
    Observable<TaskTagsBean> getTagsSSP(@Body RequestBody body);

    // 整改列表
    @POST("/api/app/equipment/getOneEquipmentExamine")
    Observable<OneEquipmentExamineBean> getOneEquipmentExamine(@Body RequestBody body);

    // 提交整改
    @Multipart
    @POST("/api/app/equipment/insertEquipmentExamine")
    Observable<BaseRoot> insertEquipmentExamine(@PartMap Map<String, RequestBody> files);

    // 应急事件类型
    @GET("/api/typeMessage/findType")
    Observable<EmergencyTypeBean> getEmergencyResultType();

    // 调度列表
    @POST("/api/app/equipment/getEquipmentList")
    Observable<EquipIntoBean> getEquipmentList(@Body RequestBody body);

    // 学习检查负责人
    @POST("/api/app/ssp/manager")
    Observable<DoTaskListBean> getWorkerInfoSSP(@Body RequestBody body);

    // 焦点事件页面获取安全监管和劳务管理（机具、人员）
    @POST("/api/app/equipment/getDevManageList")
    Observable<DevManageListBean> getDevManageList(@Body RequestBody body);

    // 设备管理类型
    @POST("/api/app/equipment/type")
    Observable<DevTypeBean> getDevManageTypeList(@Body RequestBody body);

    // 按公司编码查询施工队
    @POST("/api/app/worker/getTeamByCompanyCode")
    Observable<TeamBean> getTeamByCompanyCode(@Body RequestBody body);

    // 班组长
    @POST("/smartSiteApp/getTeamMaster")
    Observable<TeamMasterBean> getTeamMaster(@Body RequestBody body);

    // 班组成员
    @POST("/smartSiteApp/getTeamMemberByCode")
    Observable<TeamMemberBean> getTeamMemberByCode(@Body RequestBody body);

    // 设备调度
    @POST("/api/app/equipment/getEquipment")
    Observable<EquipmentQuerBean> getEquipmentData(@Body RequestBody body);

    // 设备调度入场
    @POST("/api/app/equipment/equipmentInput")
    Observable<BaseRoot> equipmentInput(@Body RequestBody body);

    // 设备调度出场
    @POST("/api/app/equipment/equipmentExit")
    Observable<BaseRoot> equipmentExit(@Body RequestBody body);

    // 人员迁移列表
    @POST("/api/app/worker/getWorkerMigration")
    Observable<WorkerMigrationBean> getWorkerMigration(@Body RequestBody body);

    // 近月人员出勤情况
    @POST("/api/app/worker/getWorkerAttendace")
    Observable<WorkerAttendaceBean> getWorkerAttendace(@Body RequestBody body);

    // 近月机具出勤情况
    @POST("/api/app/equipment/getEquipmentInfoList")
    Observable<EquipmentInfoListBean> getEquipmentInfoList(@Body RequestBody body);

    // 项目详情
    @POST("/api/app/site/project_info")
    Observable<ProjectMsgBean> getProjectMsgByCode(@Body RequestBody body);

    // 项目经理列表
    @POST("/api/projectManager/getProjectManager")
    Observable<ManagerUserBaen> getProjectManager(@Body RequestBody body);

    // 获取实名制的人数
    @POST("/api/safetyHelmet/getUtilizationRate")
    Observable<UtilizationRateBean> getUtilizationRate(@Body RequestBody body);

    // 人员列表
    @POST("/api/safetyHelmet/getPersonList")
    Observable<PersonListsBean> getPersonList(@Body RequestBody body);

    // 处理项目消息
    @POST("/api/app/site/msg_process")
    Observable<BaseRoot> finishTaskByGuid(@Body RequestBody body);

    // 处理项目消息（表单参数）
    @GET("/smartSite/finishTaskByGuid")
    Call<HandleBackBean> finishTaskByGuid(@QueryMap Map<String, String> body);


    // 水位列表
    @POST("/api/app/waterMachine/deviceShipList")
    Observable<WaterDeviceListBean> getWaterDeviceList(@Body RequestBody body);

    // 水位详细
    @POST("/api/app/waterMachine/waterInfo")
    Observable<WaterDeviceDetailsBean> getWaterDeviceInfo(@Body RequestBody body);

    // 获取基桩列表
    @POST("/api/app/waterMachine/shoreBaseList")
    Observable<ShoreBaseBean> getShoreBaseList(@Body RequestBody body);

    // 水位绑定
    @POST("/api/app/waterMachine/bindWaterMachine")
    Observable<BaseIntResponse> bindWaterDevice(@Body RequestBody body);

    // 水位解绑
    @POST("/api/app/waterMachine/unBindWaterMachine")
    Observable<BaseIntResponse> getUnBindWaterDevice(@Body RequestBody body);

    // 水位新增设备入网
    @POST("/api/app/waterMachine/addWaterMachine")
    Observable<BaseIntResponse> addWaterDevice(@Body RequestBody body);

    // 水位历史数据
    @POST("/api/app/waterMachine/historyVal")
    Observable<WaterDeviceHistoryBean> getWaterDeviceHistory(@Body RequestBody body);

    // 水位数据
    @POST("/api/app/waterMachine/getWaterLevelData")
    Observable<WaterLevelBean> getWaterLevelList(@Body RequestBody body);
    // ******************************************船舶开始*************************************************

    // 近日到港列表
    @POST("/api/port/getPortList")
    Observable<ShipArriveListBean> getShipArriveList(@Body RequestBody body);

    // 历史到港列表
    @POST("/api/port/getPortHistoryPreList")
    Observable<ShipArrivalHistoryBean> getShipArriveHistory(@Body RequestBody body);

    // 船舶信息列表
    @POST("/api/app/ship/shipList")
    Observable<ShipListBean> getShipInfoList(@Body RequestBody body);

    // 船舶信息详细
    @POST("/api/app/ship/getShipBaseInfo")
    Observable<ShipDetailsBean> getShipDetails(@Body RequestBody body);

    // 近期到港详细
    @POST("/api/port/getPortDetail")
    Observable<ShipArriavalGoodDetailsBean> getEnterShipDetails(@Body RequestBody body);

    // 船舶类型
    @POST("/api/app/ship/getShipType")
    Observable<ShipTypeBean> getShipTypeList(@Body RequestBody body);

    // 船舶水位设备
    @POST("/api/app/ship/getShipWaterBean")
    Observable<ShipWaterDeviceBean> getShipWaterDevice(@Body RequestBody body);

    // 码头类型
    @POST("/api/port/getDockCode")
    Observable<ShipWharfListBean> getShipWharfList(@Body RequestBody body);

    // 添加船舶
    @Multipart
    @POST("/api/app/ship/insertShip")
    Observable<BaseIntResponse> addShipInfo(@PartMap Map<String, RequestBody> files);

    // 进港列表历史货物列表
    @POST("/api/app/ship/shipHistoryInfo")
    Observable<ShipHistoryGoods> getShipHistoricalGoodsList(@Body RequestBody body);

    // 船舶货物数量
    @POST("/api/app/ship/getGoodsCounts")
    Observable<ShipGoodsCountBean> getShipGoodsCount(@Body RequestBody body);

    // 船舶货物类型
    @POST("/api/app/ship/getCargoInfo")
    Observable<ShipGoodTypeBean> getShipGoodType(@Body RequestBody body);

    // 货物列表
    @POST("/api/app/ship/getShipCarrierInfo")
    Observable<ShipGoodsDetailsBean> getShipDetailsGoods(@Body RequestBody body);

    // 新增货物
    @Multipart
    @POST("/api/port/enterPort")
    Observable<BaseIntResponse> addEnterShipGoods(@PartMap Map<String, RequestBody> files);

    // 近日到港修改
    @POST("/api/port/editPreShip")
    Observable<BaseIntResponse> getEditShipArrive(@Body RequestBody body);

    // 到港新增
    @POST("/api/port/insertPreShip")
    Observable<BaseIntResponse> getAddShipArrive(@Body RequestBody body);

    // 到港删除
    @POST("/api/port/deleteShipNoEntry")
    Observable<BaseIntResponse> getDeleteShipArrive(@Body RequestBody body);

    // 到港离港
    @POST("/api/port/updateLeavePort")
    Observable<BaseIntResponse> getLeaveShipPort(@Body RequestBody body);

    // 绑定安全帽
    @POST("/api/safetyHelmet/binding")
    Observable<bingingBean> binding(@Body RequestBody body);

    // 解绑安全帽
    @DELETE("/api/safetyHelmet/untyingBinging")
    Observable<bingingBean> UnBinding(@Query("sn") String sn);

    // 更换安全帽
    @POST("/api/app/helmet/changeHel")
    Observable<BaseRoot> changeHel(@Body RequestBody body);

    // 安全帽与工人关联
    @POST("/api/app/helmet/helAndWorker")
    Observable<BaseRoot> helAndWorker(@Body RequestBody body);

    // 查询工人预警统计
    @POST("/api/app/worker/countWarnEventByWorkerId")
    Observable<WarningBean> countWarnEventByWorkerGuid(@Body RequestBody body);

    // 获取预警列表-今天
    @POST("/api/app/site/warning_day")
    Observable<WarnListBean> getAllWarningOrderByToday(@Body RequestBody body);

    // 获取预警时间-按指定日期
    @POST("/api/app/site/warning_day")
    Observable<AllWarningBean> getAllWarningByDate(@Body RequestBody body);

    // 获取预警列表-全部
    @POST("/api/app/site/warning_all")
    Observable<WarnListBean> getAllWarningOrderBy(@Body RequestBody body);

    // 获取预警视频记录
    @POST("/api/app/video/getVideoUrl")
    Observable<VideoLogResponseBean> getVideoLog(@Body RequestBody body);

    // 告警事件详情
    @POST("/api/app/event/eventDetail")
    Observable<AlarmDetailsBean> EventDetail(@Body RequestBody body);

    // 车辆告警列表
    @POST("/api/app/event/list")
    Observable<VehicleAlarmBean> getVehicleAlarm(@Body RequestBody body);

    // 获取预警详情
    @POST("/api/app/site/getWarningMsgById")
    Observable<WarnDetailsBean> getWarningMsgByGuid(@Body RequestBody body);

    // 扬尘管控概述页面
    @POST("/api/app/device/envInfo")
    Observable<EnvirDeviceDetialsBean> getEnvirDeviceDetails(@Body RequestBody body);

    // 扬尘管控PM10历史
    @POST("/api/app/device/getPmten")
    Observable<MonitorChangeInfoBean> getEnvirPmten(@Body RequestBody body);

    // 扬尘管控PMTPF历史
    @POST("/api/app/device/getPmtpf")
    Observable<MonitorChangeInfoBean> getEnvirPmtpf(@Body RequestBody body);

    // 扬尘管控噪音历史
    @POST("/api/app/device/getNoise")
    Observable<MonitorChangeInfoBean> getEnvirNoise(@Body RequestBody body);

    // 卸料数据
    @POST("/api/app/device/getUnloadData")
    Observable<UnloadDataBean> getUnloadData(@Body RequestBody body);

    // 获取视频AccessToken
    @POST("/api/app/video/getAccessToken")
    Observable<HKTokenBean> getAccessToken(@Body RequestBody body);

    // 作业环境监测首页
    @POST("/api/app/device/env")
    Observable<EnvirDeviceHomeBean> getEnvirDeviceHome(@Body RequestBody body);

    // 提交意见反馈
    @POST("/api/app/site/suggest")
    Observable<BaseRoot> getinsertContent(@Body RequestBody body);

    //二级应急处置-查询当前用户是否为管理员
    @Multipart
    @POST("/api/app/sos/isManager")
    Observable<SoSResultBean> isManager(@PartMap Map<String, RequestBody> files);

    //二级应急处置-处置事件列表
    @POST("/api/app/sos/getList")
    Observable<SoSListBean> getList(@Body RequestBody body);

    //二级应急处置-处置事件
    @POST("/api/app/sos/dealEvent")
    Observable<SoSResultBean> dealEvent(@Body RequestBody body);

    //一级应急事件详情
    @POST("/api/crashNew/getDetail")
    Observable<EmergencyDetailsBean> getEmergencyDetails(@Body RequestBody body);

    //一级应急事件列表
    @POST("/api/crashNew/getEmEvent")
    Observable<EmergencyResultBean> getEmergencyResult(@Body RequestBody body);

    //一级应急事件-通知对象
    @POST("/api/crashNew/getEmWorker")
    Observable<EmergencyUserBean> getEmergencyDistribution(@Body RequestBody body);

    //一级应急事件-通知对象（音视频）
    @POST("/api/crashNew/getEmWorker")
    Observable<NotifierUserConfig> NotifierUserList(@Body RequestBody body);

    //一级应急事件-应急人员
    @POST("/api/crashNew/getEmergencyWorker")
    Observable<BaseResponse> NotifierUserWorker(@Body RequestBody body);

    //应急反馈-查询轨迹
    @Multipart
    @POST("/api/crashFeedback/findTrackid")
    Observable<EmergencyTrackBean> getEmergencyTrackId(@PartMap Map<String, RequestBody> files);

    //应急反馈-更新轨迹
    @Multipart
    @POST("/api/crashFeedback/updateCrashTrack")
    Observable<EmergencyUpdateBean> getEmergencyUpdate(@PartMap Map<String, RequestBody> files);

    //查询按钮是否可用
    @POST("/api/crashNew/isWorkable")
    Observable<ButtonVisibilityBean> isWorkable(@Body RequestBody body);

    //工人作业情况列表
    @POST("/api/app/worker/getWorkerDistribution")
    Observable<WorkerDistributionListBean> getWorkerDistribution(@Body RequestBody body);

    //工人轨迹
    @POST("/api/app/worker/workerTrack")
    Observable<WorkerTrailListBean> getWorkerTrack(@Body RequestBody body);

    //施工人员查询
    @POST("/api/app/worker/selectConstructionWorker")
    Observable<ConstructionWorkerBeanGZ> onConstructionWorker(@Body RequestBody body);

    //工人积分列表
    @POST("/api/app/score/workerScore")
    Observable<ScoreWokerListBean> getScoreWorkerList(@Body RequestBody body);

    //作业点发布内容列表
    @POST("/api/app/score/getEducateList")
    Observable<ScoreContentBean> getScoreContentList(@Body RequestBody body);

    //积分人员列表
    @POST("/api/app/score/getScoreList")
    Observable<ScorePersonListBean> getScorePersonList(@Body RequestBody body);

    //积分查询
    @POST("/api/app/score/getScoreAll")
    Observable<ScoreQueryListBean> getScoreQueryList(@Body RequestBody body);

    //任务积分列表
    @POST("/api/app/score/getTaskScoreList")
    Observable<ScoreTaskListBean> getScoreTaskList(@Body RequestBody body);

    //更新通过状态
    @POST("/api/app/score/updatePassStatus")
    Observable<BaseIntResponse> submitPassStatus(@Body RequestBody body);

    //公布
    @Multipart
    @POST("/api/app/score/addDisclose")
    Observable<BaseIntResponse> addScoreContent(@PartMap Map<String, RequestBody> files);

    //扬尘设备实时界面
    @GET("/smartSite/getEnvirDeviceInfo")
    Call<EnvirDeviceInfoBean> getEnvirDevice(@QueryMap Map<String, String> body);

    //海康视频列表
    @POST("lapp/device/camera/list")
    Call<HKVideoListBean> getHKList(@QueryMap Map<String, String> body);

    //摄像头列表
    @POST("/smartSiteApp/getCameraInfo")
    Observable<CameraListBean> getCameraInfo(@Body RequestBody body);

    //喷淋点位信息
    @POST("spary/getSparySiteList")
    Call<SpraySpotInfoBean> getSparySiteList(@QueryMap Map<String, String> body);

    //喷淋设置自动
    @POST("spary/set1.action")
    Call<SprayBackInfoBean> setSparyAutomatic(@QueryMap Map<String, String> body);

    //喷淋设置手动
    @POST("spary/set3.action")
    Call<SprayBackInfoBean> setSparyManual(@QueryMap Map<String, String> body);

    //喷淋自动设置
    @POST("spary/AutomaticSpraySetting.action")
    Call<SprayBackInfoBean> setSparyAutomaticaction(@QueryMap Map<String, String> body);

    //定时获取天气数据
    @GET("/v3/weather/weatherInfo")
    Call<GaoDeWeatherBean> getWeather(@QueryMap Map<String, String> body);

    //地图-围栏点位
    @GET("/smartSite/getEnclosurePoint")
    Call<MapPositionBean> getMapDate(@QueryMap Map<String, String> body);

    //地图-楼层人员轨迹
    @GET("/smartSite/getTraceForFloor")
    Call<MapWorkerPositionBean> getMapWorkerDate(@QueryMap Map<String, String> body);

    //地图-围栏点位
    @POST("/smartSiteApp/getEnclosurePoint")
    Observable<NewMapPositionBean> getNewMapDate(@Body RequestBody body);

    //地图-建筑信息
    @POST("/smartSiteApp/getBuildingInfo")
    Observable<BuildMapPositionBean> getBuildMapDate(@Body RequestBody body);

    //地图-区域点位
    @POST("/smartSiteApp/getCsAreaPoint")
    Observable<RegionMapPositionBean> getRegionMapDate(@Body RequestBody body);

    //机具操作人员查询
    @POST("/api/app/equipment/operator")
    Observable<SearchUserBean> getEquipMasterByName(@Body RequestBody body);

    //人员班组
    @POST("/api/app/worker/getWorkerMasterByName")
    Observable<SearchWorkerBean> getWorkerMasterByName(@Body RequestBody body);

    //工人编号
    @POST("/api/app/worker/getWorkerNo")
    Observable<WorkerNoBean> getWorkerNo(@Body RequestBody body);

    //人员类型
    @POST("/api/app/worker/getWorkerType")
    Observable<WorkerTypeBean> getWorkerType(@Body RequestBody body);

    //车辆与人员事件
    @Multipart
    @POST("/api/app/event/event_car_and_people")
    Observable<EventCarAndPeopleBean> EventCarAndPeople(@PartMap Map<String, RequestBody> files);

    //劳务公司，施工队，人数
    @POST("/api/app/worker/online")
    Observable<CompanyTeamAndWorkerBean> getServiceCompanyTeamAndWorker(@Body RequestBody body);

    //新增综合巡检结果下发项目经理处理
    @POST("/api/crashNew/acceptInfo")
    Observable<BaseBean> acceptInfo(@Body RequestBody body);

}
