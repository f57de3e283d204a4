package com.valvitor.ccmall.shared;

/**
 * Page of the member's cloud-drink fans, as IUserService.getCloudDrinkFans answers it. No screen
 * reads its fields yet.
 */
public class CloudDrinkFansBean {
}
