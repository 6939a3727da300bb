package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 评价
 */
public class Assess implements Serializable {


}
