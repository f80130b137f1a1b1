package com.melrevan.foton.admin.domain.system;

import io.swagger.annotations.ApiModel;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/***
 * 信息协同发布信息占比
 */
@ApiModel(value = "信息协同发布信息占比")
@Data
@EqualsAndHashCode
@ToString
public class AmountOfInformation {


   /***
    * 总数
    */
   private Integer total;

   /***
    *信息贡献方
    */
   private Integer nntId;

   /***
    * 信息贡献方名称
    */
   private String nntName;

   /***
    * 数量
    */
   private Integer quantity;

   /***
    * 占比
    */
   private String proportion;

}
