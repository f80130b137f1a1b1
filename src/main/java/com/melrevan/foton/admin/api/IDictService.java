package com.melrevan.foton.admin.api;

import com.melrevan.foton.admin.domain.system.Dict;
import com.melrevan.foton.admin.dto.DictCmd;
import com.melrevan.foton.admin.dto.clientobject.DictCO;

import java.util.List;

/**
 * 字典项表(Dict)表服务接口
 */
public interface IDictService {

    /**
     * 新增数据字典项
     * @param dictCmd
     */
    void addDict(DictCmd dictCmd);

    /**
     * 修改数据字典项
     * @param dictCmd
     */
    void updateDict(DictCmd dictCmd);

    /**
     * 获取树列表
     * @param dictCmd
     * @return
     */
    List<Dict> queryTrees(DictCmd dictCmd);

    /**
     * 根据字典类型获取字典项子集
     * @param dictCmd
     * @return
     */
    DictCO getDictItemsByDictType(DictCmd dictCmd);

    /**
     * 根据Id获取
     * @param dictCmd
     * @return
     */
    Dict getById(DictCmd dictCmd);

    /**
     * 根据Id删除
     * @param dictCmd
     */
    void removeById(DictCmd dictCmd);

    /**
     * 获取树子列表
     * @param dictCmd
     * @return
     */
    List<Dict> queryTreesSubset(DictCmd dictCmd);
}
