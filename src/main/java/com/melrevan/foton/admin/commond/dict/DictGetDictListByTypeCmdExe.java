/*
 * Lists dictionary rows straight from the database, not from the cache, ordered by order_no
 * ascending and optionally filtered to one dict_type.
 */
package com.melrevan.foton.admin.commond.dict;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.melrevan.foton.admin.domain.gateway.DictGateway;
import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DictGetDictListByTypeCmdExe {

    @Autowired
    private DictGateway dictGateway;

    public List<Dict> execute(DictCmd cmd){
        QueryWrapper<Dict> dictQueryWrapper = new QueryWrapper<>();
        // A null or empty dict_type adds no filter, so every dictionary row in the table is
        // returned in order_no order.
        if(StringUtils.isNotEmpty(cmd.getDictType())){
            dictQueryWrapper.eq("dict_type" , cmd.getDictType());
        }
        dictQueryWrapper.orderByAsc("order_no");
        return dictGateway.selectDictList(dictQueryWrapper);
    }
}
