package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 司机奖励
 */
public class DriverAward implements Serializable {


}
